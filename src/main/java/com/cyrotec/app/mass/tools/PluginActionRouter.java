/*
 * Routes plug-in requests to a video editor from VideoEditorFactory and reports each outcome in an
 * ActionReturn whose status is 0 on success and -4 when the editor reports failure. handleAction
 * serves string-keyed requests, where only "addMusic" does work, mixing an audio track into a
 * video synchronously. handleEditorIntent reads a "video_editor" intent and configures cutting,
 * rotation and music on a new editor. It then starts generation and blocks the calling thread on a
 * latch until the editor's completion callback fills in the result. Each path creates its own
 * editor and releases it once the work returns.
 */
package com.cyrotec.app.mass.tools;

import android.content.Intent;

import com.getcapacitor.manager.ResourceUpdateManager;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.util.YmtMediaUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PluginActionRouter extends BasePluginActionRouter {
    /**
     * Any action other than "addMusic" falls through the switch and returns status 0 with nothing
     * done.
     */
    public ActionReturn handleAction(String action, Map<String, String> params) {
        ActionReturn ar = new ActionReturn();
        ar.status = 0;

        switch (action) {
            case "addMusic":
                String videoin = params.get("videoin");
                String audioin = params.get("audioin");
                String output = params.get("output");
                // Volumes default to 1, so a missing key or a value that is not a number leaves
                // that track at 1 instead of failing the request; a missing key makes
                // parseFloat(null) throw NullPointerException, and text such as "loud" throws
                // NumberFormatException.
                float videoVolume = 1;
                float audioVolume = 1;
                try {
                    videoVolume = Float.parseFloat(params.get("videoVolume"));
                } catch (NumberFormatException | NullPointerException e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
                    e.printStackTrace();
                }
                try {
                    audioVolume = Float.parseFloat(params.get("audioVolume"));
                } catch (NumberFormatException | NullPointerException e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
                    e.printStackTrace();
                }
                IVideoEditor editor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());

                // music returns its success flag directly, so the editor can be released at once
                // and the flag mapped to 0 or -4.
                boolean result = editor.music(videoin, audioin, output, videoVolume, audioVolume);
                editor.release();

                ar.status = result ? 0 : -4;
                break;
        }
        return ar;
    }

    public ActionReturn handleEditorIntent(Intent intent) {
        ActionReturn ar = new ActionReturn();
        ar.status = 0;
        // Intents with any other action return status 0 with no data, and no editor is created.
        if ("video_editor".equals(intent.getAction())) {
            String videoin = intent.getStringExtra("videoin");
            String audioin = intent.getStringExtra("audioin");
            // Clip times default to -1 when absent. A cut is applied only when the end is non-zero
            // and after the start: start 1000 and end 5000 cuts the clip, while end -1 or end 0
            // keeps the whole video.
            long clipStartTime = intent.getLongExtra("clipStartTime", -1);
            long clipEndTime = intent.getLongExtra("clipEndTime", -1);
            int rotation = intent.getIntExtra("rotation", 0);
            IVideoEditor editor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());
            // The output path is fixed before setup because setMusic and generateVideo both write
            // to it and the completion callback hands it back to the caller.
            final String output = (YmtMediaUtil.getOutputMediaFile()).getAbsolutePath();

            editor.setVideoPath(videoin);
            if (clipEndTime != 0 && clipEndTime > clipStartTime) {
                editor.setCutFromTime(clipStartTime, clipEndTime);
            }
            if (rotation > 0) {
                editor.setRenderRotation(rotation);
            }
            // Without an "audioin" extra the video keeps only its own sound. When it is present,
            // the video track defaults to volume 1 and the added audio to 0.5.
            if (audioin != null) {
                float videoVolume = 1;
                float audioVolume = 1;
                try {
                    videoVolume = intent.getFloatExtra("videoVolume", 1);
                } catch (NumberFormatException e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
                    e.printStackTrace();
                }
                try {
                    audioVolume = intent.getFloatExtra("audioVolume", (float) 0.5);
                } catch (NumberFormatException e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
                    e.printStackTrace();
                }

                editor.setMusic(audioin, output, videoVolume, audioVolume);
            }
            // A single count, released in onGenerateComplete, lets this method wait for the
            // editor's asynchronous result.
            final CountDownLatch latch = new CountDownLatch(1);
            editor.setVideoGenerateListener(new IVideoEditor.VideoGenerateListener() {
                @Override
                public void onGenerateProgress(float progress) {
                    // Progress is posted as a percentage, so 0.25 becomes 25.0.
                    RxEvents.getInstance().post("video_editor_progress", progress * 100);
                }

                @Override
                public void onGenerateComplete(boolean success) {
                    // ar.data is set only on success and carries the output path under "output".
                    ar.status = success ? 0 : -4;
                    if (success) {
                        Intent intent = new Intent();
                        intent.putExtra("output", output);
                        ar.data = intent;
                    }
                    latch.countDown();
                }
            });
            // The listener is registered before generation starts, so the completion callback has
            // somewhere to report.
            editor.generateVideo(2, output);

            // Blocks until the listener reports completion
            try {
                latch.await();
            } catch (InterruptedException e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
                e.printStackTrace();
            }
            editor.release();
        }
        return ar;
    }

    @Override
    public void onPackageLoaded(PluginPackage pluginPackage) {
        // The base class handles the package first, and only then are resources loaded; any
        // failure is logged and turned into an unchecked exception that propagates out of this
        // method.
        super.onPackageLoaded(pluginPackage);
        try {
            ResourceUpdateManager.getInstance().loadResources();
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/PluginActionRouter");
            e.printStackTrace();
            throw new RuntimeException("");
        }
    }
}
