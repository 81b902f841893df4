package com.cyrotec.app.internet.api;

/** A request's outcome: the answer, null when the request failed. */
public class DataResponse {
    public IAPIResponse responseData;
}
