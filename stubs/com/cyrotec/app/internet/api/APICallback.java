package com.cyrotec.app.internet.api;

/** Receives a request's answer on the main thread. */
public abstract class APICallback<T extends IAPIResponse> {
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
    }
}
