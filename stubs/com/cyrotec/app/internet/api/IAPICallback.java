package com.cyrotec.app.internet.api;

/** Hears a request's answer: first on the worker thread, then on the main thread. */
public interface IAPICallback<T extends IAPIResponse> {
    void receivedResponse(IAPIRequest request, DataResponse response);

    void completedResponse(IAPIRequest request, DataResponse response);
}
