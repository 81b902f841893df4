/*
 * Turns recognizer events into progress replies on IFLy's saved start call, which stays open
 * across several resolves. Each event is dropped when no call is saved. Begin, volume and
 * end-of-speech events only report. A forwarded final result and an error free the call, which
 * ends the session for the web side. End of speech, stop and cancel set isComplete, which onResult
 * needs before it forwards anything.
 */
package com.getcapacitor.plugin;

import android.text.TextUtils;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.iflytek.cloud.RecognizerResult;
import com.tencent.mars.xlog.Log;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerCallBack;

class RecognizerCallback implements IFLYTekRecognizerCallBack {

  final IFLy owner;

  RecognizerCallback(IFLy owner) {
    this.owner = owner;
  }

  @Override
  public void onBeginOfSpeech() {
    PluginCall savedCall = owner.getSavedCall();
    if (savedCall == null) {
      return;
    }
    JSObject object = new JSObject();
    object.put("status", 0);
    object.put("result", "开始录音");
    object.put("volume", -1);
    object.put("error_code", 0);
    object.put("error_msg", "");
    savedCall.resolve(object);
  }

  @Override
  public void onEndOfSpeech() {
    // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入

    StringBuffer resultBuffer = new StringBuffer();
    // Sends the text gathered so far as status 3, then sets isComplete so that the next last chunk
    // in onResult is forwarded as status 4.
    for (String key : owner.mIatResults.keySet()) {
      resultBuffer.append(owner.mIatResults.get(key));
    }
    PluginCall savedCall = owner.getSavedCall();
    if (savedCall == null) {
      return;
    }
    JSObject object = new JSObject();
    object.put("status", 3);
    object.put("result", resultBuffer.toString());
    object.put("volume", -1);
    object.put("error_code", 0);
    object.put("error_msg", "");
    savedCall.resolve(object);

    owner.isComplete = true;
  }

  @Override
  public void onResult(RecognizerResult recognizerResult, boolean isLast) {
    // printResult runs before the checks, so mIatResults is updated even when nothing is sent.
    // Forwarding waits for isComplete and the last result chunk.
    String result = owner.printResult(recognizerResult);

    PluginCall savedCall = owner.getSavedCall();
    if (savedCall == null) {
      return;
    }
    if (!owner.isComplete || !isLast) {
      return;
    }
    JSObject object = new JSObject();
    object.put("status", 4);
    object.put("result", result);
    object.put("volume", -1);
    object.put("error_code", 0);
    object.put("error_msg", "");
    savedCall.resolve(object);
    owner.freeSavedCall();

    // An empty final text leaves nothing worth uploading, so all recordings up to now are deleted.
    // Non-empty text keeps the file for upVoiceMsg.
    if (TextUtils.isEmpty(result)) {
      owner.deleteFile(System.currentTimeMillis());
    }
  }

  @Override
  public void onError(String error, int errorCode) {
    try {
      Log.i("IFLY","message = " + error + " code = " + errorCode);
    } catch (Throwable t) {
      t.printStackTrace();
    }


    // An error reply carries whatever partial text mIatResults holds, along with the engine's code
    // and message.
    String result = null;
    StringBuffer resultBuffer = new StringBuffer();
    for (String key : owner.mIatResults.keySet()) {
      resultBuffer.append(owner.mIatResults.get(key));
    }
    result = resultBuffer.toString();

    PluginCall savedCall = owner.getSavedCall();
    if (savedCall == null) {
      return;
    }
    JSObject object = new JSObject();
    object.put("status", -1);
    object.put("result", result);
    object.put("volume", -1);
    object.put("error_code", errorCode);
    object.put("error_msg", error);
    savedCall.resolve(object);
    // Freeing the call means later volume or result events for this session are ignored.
    owner.freeSavedCall();
  }


  @Override
  public void onVolumeChanged(int volume) {
    // Sent on every volume change as status 1 with an empty result.
    PluginCall savedCall = owner.getSavedCall();
    if (savedCall == null) {
      return;
    }
    JSObject object = new JSObject();
    object.put("status", 1);
    object.put("result", "");
    object.put("volume", volume);
    object.put("error_code", 0);
    object.put("error_msg", "");
    savedCall.resolve(object);
  }


  @Override
  public void onUploadSuccess() {

  }
}
