package com.cyrotec.app.dynamicload.entity;

/** A plug-in that is loaded on first use: where it is fetched from, its MD5, and the file it is kept in. */
public class LazyPlugin {
    public String packageName;
    public String url;
    public String md5;
    public String local;
}
