package com.cyrotec.app.plugin.common.iflytek;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.application.BaseYMTApp;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plain stand-in for the maker's iFlytek dictation (a closed SDK, and the microphone): a session set up by
 * {@link #createIFLYTek} and started records silence; its listener hears, on the main thread, the begin, the
 * volume and a partial result, and after {@link #stopListening} the end and the last result, and the
 * recording is written as a 16 kHz mono WAV file (&lt;audio base path&gt;/&lt;audio path&gt;.&lt;format&gt;). The
 * recognised text is empty unless {@link #setRecognizedText} was called, as a test does.
 */
public class IFLYTekRecognizerUtil {
    private static final IFLYTekRecognizerUtil INSTANCE = new IFLYTekRecognizerUtil();
    private static final int RATE = 16000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IFLYTekRecognizerCallBack callBack;
    private String audioName = "";
    private String audioFormat = "wav";
    private String audioPath = "";
    private String text = "";
    private boolean listening;
    private long startedAt;
    private int sn;

    public static IFLYTekRecognizerUtil getIFYInstance() {
        return INSTANCE;
    }

    public void setRecognizedText(String text) {
        this.text = text == null ? "" : text;
    }

    public IFLYTekRecognizerUtil createIFLYTek(Context context, IFLYTekRecognizerCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Silence before speech ends the session (ms); the stand-in hears none. */
    public IFLYTekRecognizerUtil setVadbos(int ms) {
        return this;
    }

    public IFLYTekRecognizerUtil setVadeos(int ms) {
        return this;
    }

    public IFLYTekRecognizerUtil setAsrppt(boolean punctuation) {
        return this;
    }

    public IFLYTekRecognizerUtil setAudioFormat(String format) {
        this.audioFormat = format;
        return this;
    }

    public IFLYTekRecognizerUtil setAudioPath(String name) {
        this.audioName = name;
        return this;
    }

    public void start() {
        if (callBack == null || listening) return;
        listening = true;
        startedAt = System.currentTimeMillis();
        IFLYTekRecognizerCallBack cb = callBack;
        String heard = text;
        main.post(cb::onBeginOfSpeech);
        main.post(() -> cb.onVolumeChanged(0));
        if (!heard.isEmpty()) main.post(() -> cb.onResult(result(heard, false), false));
    }

    public void stopListening() {
        if (!listening) return;
        listening = false;
        IFLYTekRecognizerCallBack cb = callBack;
        try {
            audioPath = write(System.currentTimeMillis() - startedAt);
        } catch (IOException e) {
            main.post(() -> cb.onError(e.getMessage(), 20001));
            return;
        }
        main.post(cb::onEndOfSpeech);
        main.post(() -> cb.onResult(result("", true), true));
    }

    public void cancel() {
        listening = false;
    }

    public void destroy() {
        listening = false;
        callBack = null;
    }

    public boolean getAudioStatus() {
        return listening;
    }

    /** The last recording's file, "" before the first. */
    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioBasePath() {
        return new File(BaseYMTApp.getApp().getFilesDir(), "msc").getPath();
    }

    private RecognizerResult result(String words, boolean last) {
        try {
            JSONObject json = new JSONObject().put("sn", ++sn).put("ls", last);
            JSONArray ws = new JSONArray();
            if (!words.isEmpty()) ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", words))));
            return new RecognizerResult(json.put("ws", ws).toString());
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    private String write(long ms) throws IOException {
        File file = new File(getAudioBasePath(), audioName + "." + audioFormat);
        file.getParentFile().mkdirs();
        int data = (int) (RATE * 2 * Math.max(ms, 0) / 1000);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(data);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[data]);
        }
        return file.getPath();
    }
}
