/*
 * Holds one recording session's objects. prepare creates a mux store for the output path, a
 * surface encoder of the given size that writes into it, and a sound recorder on the same store.
 * setProcessor hands the encoder to the shared VideoSurfaceProcessor. The required call order is
 * prepare, setProcessor, start, stop, since each later step uses objects prepare created and stop
 * clears them.
 */
package com.cyrotec.app.mass.tools.recorder.av;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.recorder.media.SoundRecorder;
import com.cyrotec.app.mass.tools.recorder.media.SurfaceEncoder;
import com.cyrotec.app.mass.tools.recorder.media.VideoSurfaceProcessor;
import com.cyrotec.app.mass.tools.recorder.media.av.AvException;
import com.cyrotec.app.mass.tools.recorder.media.hard.StrengthenMp4MuxStore;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class YmtRealMediaRecorder {
	private StrengthenMp4MuxStore muxStore;
	private SurfaceEncoder surfaceEncoder;
	private SoundRecorder soundRecorder;
	private VideoSurfaceProcessor surfaceProcessor;
	
	public void prepare(String path,int w,int h, StrengthenMp4MuxStore.MediaMuxerCallBack callBack)
	{
		muxStore = new StrengthenMp4MuxStore(true, callBack);
		muxStore.a(path);
		surfaceEncoder = new SurfaceEncoder();	
		surfaceEncoder.a(w,h);
		surfaceEncoder.a(muxStore);
		
		soundRecorder = new SoundRecorder(muxStore);
	}
	public void setProcessor(VideoSurfaceProcessor p)
	{
		surfaceProcessor = p;
    	surfaceProcessor.a(surfaceEncoder);
	}
	public void start()
	{
		surfaceEncoder.a();
    	soundRecorder.b();
	}
	public void stop() 
	{
		soundRecorder.c();
		surfaceEncoder.b();
		// An AvException from the mux store is logged and swallowed, so the rest of stop still
		// runs and every reference is cleared.
		try {
			muxStore.a();
			LogUtil.f("mediaRecord","mMuxer.close");
		} catch (AvException e) {
			LocalLog.log(e,"com/ymt360/app/mass/tools/recorder/av/YmtRealMediaRecorder");
			e.printStackTrace();
		}
		muxStore = null;
		soundRecorder = null;
		// Guards the case where setProcessor was never called.
		if (surfaceProcessor != null) {
			surfaceProcessor.b(surfaceEncoder);
		}
		// After stop, start would hit null fields; a new session needs prepare again.
		surfaceEncoder = null;
	}
	
}
