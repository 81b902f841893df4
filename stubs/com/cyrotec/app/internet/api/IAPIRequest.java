package com.cyrotec.app.internet.api;

/** A request to the backend; its class names the path with {@link Post}. */
public interface IAPIRequest {
}
