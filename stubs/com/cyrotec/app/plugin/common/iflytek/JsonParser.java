package com.cyrotec.app.plugin.common.iflytek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The maker's reader of iFlytek dictation results: the text of the first candidate of each word. */
public class JsonParser {
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // not a dictation result: no text
        }
        return text.toString();
    }
}
