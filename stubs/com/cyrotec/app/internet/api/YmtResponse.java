package com.cyrotec.app.internet.api;

/** A backend answer: status 0 is success, anything else an error with a message. */
public class YmtResponse implements IAPIResponse {
    public int status;
    public String msg;

    public boolean isStatusError() {
        return status != 0;
    }
}
