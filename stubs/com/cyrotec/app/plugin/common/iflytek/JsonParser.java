package com.cyrotec.app.plugin.common.iflytek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the text out of a dictation result: the first candidate word of each word slot ("ws"[i]."cw"[0]."w"). */
public class JsonParser {
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) text.append(candidates.getJSONObject(0).optString("w"));
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
