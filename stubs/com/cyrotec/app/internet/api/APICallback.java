package com.cyrotec.app.internet.api;

import org.apache.http.Header;

/** Receives a request's answer, or its failure to reach the backend, on the main thread. */
public abstract class APICallback<T extends IAPIResponse> {
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
    }

    public void failedResponse(int statusCode, String content, Header[] headers) {
    }
}
