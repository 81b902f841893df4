package com.cyrotec.app.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the host's JSON helper, on Gson. */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T a(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static String a(Object o) {
        return toJson(o);
    }

    /** A JSON array as a list of the array type's elements. */
    public static <T> List<T> fromJsonToList(String json, Class<T[]> arrayType) {
        T[] array = fromJson(json, arrayType);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> parseList(String json, Class<T[]> arrayType) {
        return fromJsonToList(json, arrayType);
    }

    public static <T> List<T> b(String json, Class<T[]> arrayType) {
        return fromJsonToList(json, arrayType);
    }
}
