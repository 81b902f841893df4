package com.iflytek.cloud;

/** Plain stand-in for iFlytek's speech recognition result: the result JSON text. */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
