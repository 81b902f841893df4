package com.cyrotec.app.dynamicload.entity;

/** Plain stand-in for the host framework's loaded plug-in package. */
public class PluginPackage {
    public String packageName;
}
