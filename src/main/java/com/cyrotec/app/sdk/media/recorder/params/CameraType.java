/*
 * Pairs each camera with a fixed int code: 0 for the back camera and 1 for the front.
 */
package com.cyrotec.app.sdk.media.recorder.params;

/** The camera a recorder uses. */
public enum CameraType {
    BACK(0),
    FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
