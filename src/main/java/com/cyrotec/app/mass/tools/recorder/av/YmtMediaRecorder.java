/*
 * Runs a camera preview and recording pipeline built around one VideoSurfaceProcessor and a
 * SurfaceShower, both sized by the constructor's width and height. The pipeline starts on the back
 * camera provider. Attaching a CameraPreviewView lets the view's surface events restart, retarget
 * or tear down the pipeline. Each recording session gets a new YmtRealMediaRecorder tied to the
 * same processor. The recording flag and _realRecorder are the shared state that startRecording
 * sets and stopRecording clears. takePicture2 captures a JPEG from the current camera and saves it
 * to a new image file.
 */
package com.cyrotec.app.mass.tools.recorder.av;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.common.CameraHelper;
import com.cyrotec.app.mass.tools.common.FileUtils;
import com.cyrotec.app.mass.tools.recorder.core.IObserver;
import com.cyrotec.app.mass.tools.recorder.core.Renderer;
import com.cyrotec.app.mass.tools.recorder.media.BackCameraProvider;
import com.cyrotec.app.mass.tools.recorder.media.CameraProvider;
import com.cyrotec.app.mass.tools.recorder.media.FrontCameraProvider;
import com.cyrotec.app.mass.tools.recorder.media.RenderBean;
import com.cyrotec.app.mass.tools.recorder.media.SurfaceShower;
import com.cyrotec.app.mass.tools.recorder.media.VideoSurfaceProcessor;
import com.cyrotec.app.mass.tools.recorder.media.hard.StrengthenMp4MuxStore;
import com.cyrotec.app.mass.tools.recorder.view.CameraPreviewView;
import com.cyrotec.app.mass.tools.util.MatrixUtils;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class YmtMediaRecorder {
	private int width;
	private int height;
	private boolean recording = false;
	private YmtRealMediaRecorder _realRecorder;
	private TakePictureCallback _pictureCallbak;
	private final StrengthenMp4MuxStore.MediaMuxerCallBack muxerCallBack;
	private SurfaceShower surfaceShower;

	VideoSurfaceProcessor surfaceProcessor ;
	CameraProvider cameraProvider;
	private CameraPreviewView previewView;
	public YmtMediaRecorder(int w,int h,StrengthenMp4MuxStore.MediaMuxerCallBack callBack){
		width =w;
		height =h;
		muxerCallBack = callBack;
		surfaceShower = new SurfaceShower();
		surfaceShower.a(width,height);

		surfaceProcessor = new VideoSurfaceProcessor(width,height);
		cameraProvider = new BackCameraProvider();
		surfaceProcessor.a(cameraProvider);
		surfaceProcessor.a(surfaceShower);
		// Both observer callbacks are empty, so size changes and frames reported to this observer
		// have no effect here.
		surfaceProcessor.a(new IObserver<RenderBean>() {
			@Override
			public void onSizeChanged(Point size) {

			}

			@Override
			public void onFrame(RenderBean frame) {

			}
		});
	}

	public void switchCamera(){
		surfaceProcessor.b();
		// Each call alternates between back and front providers; the new one is handed to the
		// processor and processing restarts.
		if(cameraProvider instanceof BackCameraProvider) {
			cameraProvider = new FrontCameraProvider();
		}else {
			cameraProvider = new BackCameraProvider();
		}
		surfaceProcessor.a(cameraProvider);
		startProcessing();
	}

	public void addRenderer(Renderer r){
		surfaceProcessor.a(r);
	}

	public void setTarget(Object surface){
		surfaceShower.b(surface);
	}
	public void setSize(int w,int h){
		surfaceShower.a(w,h);
	}

	public void startProcessing(){
		surfaceProcessor.a();
	}

	public void release(){
		surfaceProcessor.b();
		// Releasing also ends any running recording session, so a surface error or destruction
		// finishes the recording.
		stopRecording();
	}
	public void startPreview(){
		surfaceShower.a();
	}
	public void stopPreview(){
		surfaceShower.b();
	}

	/**
	 * prepare must come before setProcessor and start, because those use the encoder and mux store
	 * that prepare creates; each session writes to path at this recorder's width and height.
	 */
	public void startRecording(String path){
		LogUtil.f("mediaRecord","startRecord");
		_realRecorder = new YmtRealMediaRecorder();
		_realRecorder.prepare(path,width,height,muxerCallBack);
		_realRecorder.setProcessor(surfaceProcessor);
		_realRecorder.start();
		recording = true;
	}
	public void stopRecording(){
		// Returns early when no session is running, so release can call this unconditionally.
		if(!isRecording()){
			return;
		}
		LogUtil.f("mediaRecord","stopRecord");
		if(_realRecorder == null) return;
		_realRecorder.stop();
		_realRecorder = null;
		recording = false;
	}
	public void attachPreview(CameraPreviewView view){
		previewView = view;
		previewView.setAspectSize(width,height);
		previewView.startPreview();
		previewView.addPreviewEventListener(new CameraPreviewView.PreviewEventListener() {
			@Override
			public void onSurfaceReady() {

			}

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				surfaceProcessor.a(cameraProvider);
				startProcessing();
				setTarget(holder.getSurface());
				setSize(width,height);
				startPreview();
			}

			@Override
			public void onPreviewError() {
				// Error and destruction take the same path: preview stops, then release, which
				// also stops recording.
				stopPreview();
				release();
			}

			@Override
			public void onSurfaceDestroyed() {
				stopPreview();
				release();
			}

			@Override
			public void onDoubleTouch() {
				if(cameraProvider != null){
					cameraProvider.h();
				}
			}

			@Override
			public void onFocusStart() {
				stopCamera();
			}
		});
	}
	public void stopCamera(){
		if(cameraProvider != null){
			cameraProvider.g();
		}
	}
	public boolean isRecording()
	{
		return recording;
	}

	public void pauseProcessing(){
		surfaceProcessor.b();
	}
	public void resumeProcessing(){
		surfaceProcessor.a(cameraProvider);
		startProcessing();
	}

	public Camera getCamera(){
		if(cameraProvider != null){
			return cameraProvider.b();
		}
		return null;
	}
	/**
	 * 拍照，保存URL
	 * @param pictureCallback
	 */
	public void takePicture2(TakePictureCallback pictureCallback){
		if(getCamera() == null) {
			pictureCallback.onError("camera is null");
			return;
		}

		// If the helper returns no size, the camera keeps its current picture size.
		Camera.Parameters p = getCamera().getParameters();
		Camera.Size size = CameraHelper.a(p.getSupportedPictureSizes(),
				width,height);
		if(size != null){
			p.setPictureSize(size.width,size.height);
		}
		p.setPictureFormat(PixelFormat.JPEG);
		// The camera is asked for quality 100; the saved file is compressed again at 85 below.
		p.set("jpeg-quality",100);
		getCamera().setParameters(p);
		getCamera().takePicture(null,null,new Camera.PictureCallback(){
			public void onPictureTaken(byte[] data,Camera camera){
				Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
                // If decoding fails, neither onSaved nor onError is called and preview is not
                // restarted.
                if (bitmap==null){
                    return;
                }
				try {
					String path = FileUtils.createImageFile().toString();
					FileOutputStream fos = new FileOutputStream(path);
					Bitmap icon1 = null;
					// The branch depends on whether the active provider reports a front-facing
					// camera: front images go through two MatrixUtils steps (270, then -1 and 1),
					// others one step with 90.
					if(cameraProvider.a() == Camera.CameraInfo.CAMERA_FACING_FRONT)
					{
						icon1 = MatrixUtils.a(bitmap,270);
						icon1 = MatrixUtils.a(icon1,-1,1);
					}else {
						icon1 = MatrixUtils.a(bitmap,90);
					}
					// The stream is closed before onSaved reports the path, so the file is
					// complete when the caller reads it.
					icon1.compress(Bitmap.CompressFormat.JPEG,85,fos);
					fos.close();
					icon1.recycle();
					// Android's Camera stops preview after takePicture, so both the success and
					// failure paths restart it.
					camera.stopPreview();
					camera.startPreview();
					pictureCallback.onSaved(path);
				} catch (IOException e) {
					LocalLog.log(e,"com/cyrotec/app/mass/tools/recorder/av/YmtMediaRecorder$3");
					e.printStackTrace();
					camera.stopPreview();
					camera.startPreview();
					pictureCallback.onError("save picture failed");
				}
			}
		});
	}
	public void setPictureCallback(TakePictureCallback callback)
	{
		_pictureCallbak = callback;
	}
	/**
	 * onSaved receives the saved file's path; onError receives a short message such as "camera is
	 * null".
	 */
	public interface TakePictureCallback
	{
		public void onSaved(String path);
		public void onError(String errorMsg);
	}
	

}
