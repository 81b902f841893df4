package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

/** Replacement for the maker's per-owner API fetcher: posts requests through {@link API}. */
public class APIFetch {
    private final Object owner;

    APIFetch(Object owner) {
        this.owner = owner;
    }

    public void fetch(IAPIRequest request, IAPICallback<?> callback) {
        API.fetch(request, callback);
    }

    public void fetch(IAPIRequest request, APICallback<?> callback) {
        API.a(request, callback, owner.getClass().getName());
    }
}
