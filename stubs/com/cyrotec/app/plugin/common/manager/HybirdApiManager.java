package com.cyrotec.app.plugin.common.manager;

import android.net.Uri;

import com.cyrotec.app.internet.API;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wendu.dsbridge.CompletionHandler;

/**
 * Stand-in for the host framework's API proxy of its web pages: a page's request (backend path, JSON body,
 * and for {@link #postWithQuery} query values, which join the body) goes to the backend on a background
 * thread; the answer's JSON reaches the handler.
 */
public class HybirdApiManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** The host's kind of page that asks (1: the Capacitor pages). */
    public HybirdApiManager(int type) {
    }

    public void get(String url, String body, CompletionHandler<JSONObject> handler) {
        send(url, body, handler);
    }

    public void post(String url, String body, CompletionHandler<JSONObject> handler) {
        send(url, body, handler);
    }

    public void postWithQuery(String url, String query, String body, CompletionHandler<JSONObject> handler) {
        EXECUTOR.execute(() -> {
            try {
                JSONObject json = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
                Uri q = Uri.parse("?" + query);
                for (String name : q.getQueryParameterNames()) json.put(name, q.getQueryParameter(name));
                answer(url, json.toString(), handler);
            } catch (JSONException e) {
                handler.complete(error(e));
            }
        });
    }

    private void send(String url, String body, CompletionHandler<JSONObject> handler) {
        EXECUTOR.execute(() -> answer(url, body, handler));
    }

    private static void answer(String url, String body, CompletionHandler<JSONObject> handler) {
        try {
            handler.complete(new JSONObject(API.post(url, body)));
        } catch (JSONException | RuntimeException e) {
            handler.complete(error(e));
        }
    }

    private static JSONObject error(Exception e) {
        try {
            return new JSONObject().put("status", -1).put("msg", String.valueOf(e.getMessage()));
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
