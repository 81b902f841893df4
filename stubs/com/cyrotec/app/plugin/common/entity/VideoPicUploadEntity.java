package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * The host framework's picture or video of a post (file_type 0 picture, 1 video): before its upload the URLs
 * name local files, after it the uploaded ones (v_url the video, p_url the picture or cover, pre_url the preview).
 */
public class VideoPicUploadEntity implements Serializable {
    private int file_type;
    private String v_url;
    private String p_url;
    private String pre_url;

    public int getFile_type() { return file_type; }
    public void setFile_type(int file_type) { this.file_type = file_type; }
    public String getV_url() { return v_url; }
    public void setV_url(String v_url) { this.v_url = v_url; }
    public String getP_url() { return p_url; }
    public void setP_url(String p_url) { this.p_url = p_url; }
    public String getPre_url() { return pre_url; }
    public void setPre_url(String pre_url) { this.pre_url = pre_url; }
}
