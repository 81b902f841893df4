package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

/**
 * The API client as a page or plug-in holds it: each fetch posts the request like {@link API#a}, or, for an
 * {@link IAPICallback}, like {@link API#fetch}.
 */
public class APIFetch {
    public void fetch(IAPIRequest request, APICallback callback) {
        API.a(request, callback, "");
    }

    public void fetch(IAPIRequest request, IAPICallback<?> callback) {
        API.fetch(request, callback);
    }
}
