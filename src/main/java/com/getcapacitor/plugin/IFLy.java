/*
 * Exposes speech recognition to the web layer as a Capacitor plugin. start checks microphone
 * permission, stops any playback and recording, then posts StartRecognitionTask to the app
 * handler, which saves the call. RecognizerCallback then resolves that saved call repeatedly with
 * objects holding status, result, volume, error_code and error_msg. The status values used across
 * these classes are 0 begin, 1 volume, 2 stopped, 3 end of speech, 4 final text, 5 cancelled and
 * -1 error. mIatResults and isComplete are shared by this class, the task and the callback, and
 * upVoiceMsg uploads the current recording before older ones are deleted in the background.
 */
package com.getcapacitor.plugin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.NativePlugin;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.iflytek.cloud.RecognizerResult;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.APIFetch;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.api.PublishVoiceUploadApi;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerCallBack;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerUtil;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekSynthesizerUtil;
import com.cyrotec.app.plugin.common.iflytek.JsonParser;
import com.cyrotec.app.plugin.common.util.CheckAudioPermission;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@NativePlugin
public class IFLy extends Plugin {
    private APIFetch api = APIFactory.getApiInstance(this);
    /**
     * Holds recognized text chunks keyed by their sn field. LinkedHashMap keeps insertion order,
     * so joining the values gives the text in arrival order, and a repeated sn replaces its chunk
     * in place.
     */
    HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Set by stop, cancel and onEndOfSpeech and cleared by StartRecognitionTask. onResult forwards
     * a final result only while it is true.
     */
    boolean isComplete = false;

    /**
     * A single callback instance is reused for every recognition session this plugin starts.
     */
    IFLYTekRecognizerCallBack iflyTekRecognizerCallBack = new RecognizerCallback(this);

    @PluginMethod(returnType = "callback")
    public void start(final PluginCall call) {
        long start = System.currentTimeMillis();
        try {
            if (CheckAudioPermission.isHasPermission(BaseYMTApp.getApp())) {
                if (System.currentTimeMillis() - start > 1000) {
                    return;
                }
                IFLYTekSynthesizerUtil.getIFYInstance().cancel();//关闭正在播放的语音
                IFLYTekRecognizerUtil.getIFYInstance().stopListening();//关闭正在录音
                // The recognizer is created and started later on the app handler's thread, not
                // inside this call.
                BaseYMTApp.getApp().getHandler().post(new StartRecognitionTask(this, call));
            } else {
                // Without permission the call is neither saved nor resolved, and
                // AudioPermissionCallback does nothing on a grant, so no recognition starts until
                // start is called again.
                PermissionPluglnUtil.getInstance().setRequestTip("请在权限中开启麦克风权限，以便您正常使用语音盘点功能").setSettingTip("请在“权限”设置中开启录音权限，以便您正常使用语音盘点功能").setPermissions(new String[]{Manifest.permission.RECORD_AUDIO}).request(new AudioPermissionCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @PluginMethod
    public void checkPermission(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("value", checkPermission());
        call.resolve(ret);
    }

    /**
     * Uses ActivityCompat directly, while start decides through CheckAudioPermission.
     */
    public boolean checkPermission() {
        return ActivityCompat.checkSelfPermission(BaseYMTApp.getApp(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers the stop call at once. The saved start call gets status 2 only when recognition was
     * actually recording, and is kept, so the final onResult can still reach it.
     */
    @PluginMethod
    public void stop(final PluginCall call) {
        try {
            boolean isSuccess = false;
            if (IFLYTekRecognizerUtil.getIFYInstance().getAudioStatus()) {//也可主动停止录音
                IFLYTekRecognizerUtil.getIFYInstance().stopListening();
                isSuccess = true;
            }
            // The stop call is resolved even when nothing was recording.
            call.resolve();

            if (isSuccess) {
                PluginCall savedCall = getSavedCall();
                if (savedCall == null) {
                    return;
                }
                JSObject object = new JSObject();
                object.put("status", 2);
                object.put("result", "录制结束");
                object.put("volume", -1);
                object.put("error_code", 0);
                object.put("error_msg", "");
                savedCall.resolve(object);

                isComplete = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @PluginMethod(returnType = "callback")
    public void cancel(PluginCall call) {
        try {
            IFLYTekSynthesizerUtil.getIFYInstance().cancel();//关闭正在播放的语音
            IFLYTekRecognizerUtil.getIFYInstance().stopListening();//关闭正在录音

            // With no saved start call, the method returns before both the reply and the file
            // cleanup.
            PluginCall savedCall = getSavedCall();
            if (savedCall == null) {
                return;
            }
            JSObject object = new JSObject();
            object.put("status", 5);
            object.put("result", "取消录音");
            object.put("volume", -1);
            object.put("error_code", 0);
            object.put("error_msg", "");
            savedCall.resolve(object);

            isComplete = true;
            // Freed here, so any result that arrives later finds no saved call and is dropped.
            freeSavedCall();
            // Passing the current time deletes every timestamp-named recording, the one just
            // cancelled included.
            deleteFile(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @PluginMethod
    public String printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = NBSJSONObjectInstrumentation.init(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    @PluginMethod(returnType = "callback")
    public void upVoiceMsg(PluginCall call) {

        //upload
        String audioPath = IFLYTekRecognizerUtil.getIFYInstance().getAudioPath();
        // The text is only checked for emptiness and is not sent with the upload.
        String result = call.getString("result");
        // Replies status -1 with an empty file_url, and uploads nothing, when there is no
        // recording file or the caller sent no recognized text.
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists() || TextUtils.isEmpty(result)) {
            JSObject data = new JSObject();
            data.put("status", -1);
            data.put("file_url", "");
            call.resolve(data);
            return;
        }
        // UploadCallback resolves this call and deletes recordings once the server answers or the
        // request fails.
        api.fetch(new PublishVoiceUploadApi.publishVoiceUploadRequest(audioPath), new UploadCallback(this, call));
    }

    /**
     * Runs the deletion on the shared AsyncTask thread pool, so it does not wait behind other
     * tasks in the default serial executor.
     */
    final void deleteFile(final long endTime) {
        new DeleteOldAudioTask(this, endTime).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
