package com.cyrotec.app.internet.api;

/** Hands out the API handle of a screen or plug-in. */
public class APIFactory {
    public static APIFetch getApiInstance(Object owner) {
        return new APIFetch(owner);
    }
}
