package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host framework's share poster template (JSON): its picture and its share channel. */
public class PicTemplateEntity {
    public String thumbnail;
    public String channel;
}
