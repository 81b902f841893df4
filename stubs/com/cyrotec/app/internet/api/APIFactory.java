package com.cyrotec.app.internet.api;

/** Replacement for the maker's API factory: a fetcher for a page or component. */
public class APIFactory {
    public static APIFetch getApiInstance(Object owner) {
        return new APIFetch(owner);
    }
}
