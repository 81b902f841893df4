package com.cyrotec.app.internet;

import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.http.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the maker's API client (the maker's backend can't be had): a request is posted as JSON
 * to its {@link Post} path on {@link Backend}, on a background thread, and the answer reaches the callback
 * on the main thread as the request's response type; a backend that isn't there (no data folder) or can't
 * answer gives the callback's failedResponse.
 */
public class API {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static void a(final IAPIRequest request, final APICallback callback, String tag) {
        EXECUTOR.execute(() -> {
            final IAPIResponse response;
            try {
                response = call(request);
            } catch (RuntimeException e) {
                // Any failure, including a missing data folder, reaches the callback as status 500
                // with an empty header array, because no HTTP exchange takes place.
                MAIN.post(() -> callback.failedResponse(500, String.valueOf(e.getMessage()), new Header[0]));
                return;
            }
            MAIN.post(() -> callback.completedResponse(request, response));
        });
    }

    public static void fetchAsync(IAPIRequest request, APICallback callback, String tag) {
        a(request, callback, tag);
    }

    /** Posts the request; the callback hears the answer (null when the request failed). */
    public static void fetch(final IAPIRequest request, final IAPICallback<?> callback) {
        EXECUTOR.execute(() -> {
            final DataResponse response = new DataResponse();
            try {
                response.responseData = call(request);
            } catch (RuntimeException e) {
                response.responseData = null;
            }
            callback.receivedResponse(request, response);
            MAIN.post(() -> callback.completedResponse(request, response));
        });
    }

    /** A raw JSON body posted to a backend path, as the web pages' API proxy sends it; the answer's JSON. */
    public static String post(String path, String json) {
        JsonObject body = json == null || json.trim().isEmpty() ? new JsonObject() : GSON.fromJson(json, JsonObject.class);
        return Backend.answer(path, body).toString();
    }

    public static void fetch(IAPIRequest request, APICallback callback, String tag) {
        a(request, callback, tag);
    }

    /** Posts the request and waits for the answer. */
    public static IAPIResponse call(IAPIRequest request) {
        if (!Backend.dataDir().isDirectory()) throw new IllegalStateException("backend unreachable: " + Backend.dataDir());
        String path = request.getClass().getAnnotation(Post.class).value();
        String answer = Backend.answer(path, GSON.toJsonTree(request).getAsJsonObject()).toString();
        return GSON.fromJson(answer, responseType(request.getClass()));
    }

    private static Type responseType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        throw new IllegalArgumentException("no response type");
    }
}
