package com.cyrotec.app.sdk.media.tool.entity;

/** The shooting template of the guided recording: the template text shown over the camera, and the guide dialog's title, subtitle and content. */
public class TemplateEntity {
    public String template;
    public String content;
    public String title;
    public String subtitle;
}
