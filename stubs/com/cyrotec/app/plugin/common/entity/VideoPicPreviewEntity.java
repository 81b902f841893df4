package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/** Stand-in for the host's preview entity of a video: its URL. */
public class VideoPicPreviewEntity implements Serializable {
    private String v_url;

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }
}
