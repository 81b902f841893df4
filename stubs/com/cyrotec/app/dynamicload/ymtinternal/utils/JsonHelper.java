package com.cyrotec.app.dynamicload.ymtinternal.utils;

import com.google.gson.Gson;

/** Stand-in for the host framework's JSON helper, on Gson. */
public class JsonHelper {
    public static Object a(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }
}
