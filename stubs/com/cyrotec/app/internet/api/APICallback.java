package com.cyrotec.app.internet.api;

import org.apache.http.Header;

/**
 * Receives a request's answer on the main thread: as the client's {@link IAPIResponse}, which by default hands
 * it on typed, or as the request's response type T; a request that could not be answered at all reaches
 * {@link #failedResponse}.
 */
public abstract class APICallback<T> {
    @SuppressWarnings("unchecked")
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        completedResponse(request, (T) response);
    }

    public void completedResponse(IAPIRequest request, T response) {
    }

    public void failedResponse(int statusCode, String content, Header[] headers) {
    }
}
