package com.cyrotec.app.plugin.common.iflytek;

import com.iflytek.cloud.RecognizerResult;

/** What the host's speech recognizer reports. */
public interface IFLYTekRecognizerCallBack {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(String message, int code);

    void onVolumeChanged(int volume);

    void onEndOfSpeech();

    void onBeginOfSpeech();
}
