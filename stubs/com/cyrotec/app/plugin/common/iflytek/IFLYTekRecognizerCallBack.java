package com.cyrotec.app.plugin.common.iflytek;

import com.iflytek.cloud.RecognizerResult;

/** The maker's listener of a speech recognition session (wrapping iFlytek's). */
public interface IFLYTekRecognizerCallBack {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(String error, int errorCode);

    void onVolumeChanged(int volume);

    default void onUploadSuccess() {
    }
}
