/*
 * Runs on the app handler to begin a fresh recognition session. It clears earlier chunks,
 * configures and starts the recognizer with IFLy's shared callback, then resets isComplete and
 * saves the call so that the callbacks can reach it.
 */
package com.getcapacitor.plugin;

import com.getcapacitor.PluginCall;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerUtil;

class StartRecognitionTask implements Runnable {

  final IFLy owner;
  final PluginCall call;

  StartRecognitionTask(IFLy owner, PluginCall call) {
    this.owner = owner;
    this.call = call;
  }

  @Override
  public void run() {
    call.save();
    if (!owner.mIatResults.isEmpty()) {
      owner.mIatResults.clear();
    }

    // The current millisecond time becomes the recording name, which DeleteOldAudioTask later
    // parses to judge the file's age.
    IFLYTekRecognizerUtil.getIFYInstance().createIFLYTek(owner.getContext(), owner.iflyTekRecognizerCallBack)
        .setVadbos(100000)
        .setVadeos(100000)
        .setAsrppt(false)
        .setAudioFormat("wav")
        .setAudioPath(String.valueOf(System.currentTimeMillis()))
        .start();

    owner.isComplete = false;
    owner.saveCall(call);
  }
}
