package com.cyrotec.app.internet.api;

/** A request whose answer is of type R; its fields are the posted JSON body. */
public class YmtRequest<R extends YmtResponse> implements IAPIRequest {
}
