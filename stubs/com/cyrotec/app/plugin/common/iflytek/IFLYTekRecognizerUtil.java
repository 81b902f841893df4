package com.cyrotec.app.plugin.common.iflytek;

import android.content.Context;

import com.cyrotec.app.application.BaseYMTApp;
import com.iflytek.cloud.RecognizerResult;

import java.io.File;

/**
 * Plain stand-in for the host's iFlytek dictation (a closed cloud SDK on the microphone, which can't
 * be had): it keeps the settings, reports the start and the end of listening, and hears no words (an
 * empty last result when listening stops). The audio file path is where the SDK would save the audio.
 */
public class IFLYTekRecognizerUtil {
    private static final IFLYTekRecognizerUtil INSTANCE = new IFLYTekRecognizerUtil();
    private IFLYTekRecognizerCallBack callBack;
    private String audioFormat = "wav";
    private String audioName;
    private boolean listening;
    private int sn;

    public static IFLYTekRecognizerUtil getIFYInstance() {
        return INSTANCE;
    }

    public IFLYTekRecognizerUtil createIFLYTek(Context context, IFLYTekRecognizerCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Silence before speech that ends listening, ms. */
    public IFLYTekRecognizerUtil setVadbos(int ms) {
        return this;
    }

    /** Silence after speech that ends listening, ms. */
    public IFLYTekRecognizerUtil setVadeos(int ms) {
        return this;
    }

    /** Punctuation in the result. */
    public IFLYTekRecognizerUtil setAsrppt(boolean punctuation) {
        return this;
    }

    public IFLYTekRecognizerUtil setAudioFormat(String format) {
        audioFormat = format;
        return this;
    }

    public IFLYTekRecognizerUtil setAudioPath(String name) {
        audioName = name;
        return this;
    }

    public String getAudioBasePath() {
        return BaseYMTApp.getApp().getFilesDir() + File.separator + "iflytek" + File.separator;
    }

    public String getAudioPath() {
        return audioName == null ? "" : getAudioBasePath() + audioName + "." + audioFormat;
    }

    /** Whether it is listening. */
    public boolean getAudioStatus() {
        return listening;
    }

    public void start() {
        listening = true;
        if (callBack != null) callBack.onBeginOfSpeech();
    }

    public void stopListening() {
        if (!listening) return;
        listening = false;
        if (callBack != null) {
            callBack.onEndOfSpeech();
            callBack.onResult(new RecognizerResult("{\"sn\":" + (++sn) + ",\"ls\":true,\"ws\":[]}"), true);
        }
    }

    public void cancel() {
        listening = false;
    }

    public void destroy() {
        listening = false;
        callBack = null;
    }
}
