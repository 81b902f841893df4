package com.cyrotec.app.internet.api;

/** Hands out the API client for its owner (a page or a plug-in). */
public class APIFactory {
    public static APIFetch getApiInstance(Object owner) {
        return new APIFetch();
    }
}
