package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for the Tingyun APM agent's Gson probe (a closed SDK): it parses, and measures nothing. */
public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }
}
