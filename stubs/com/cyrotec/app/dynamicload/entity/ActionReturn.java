package com.cyrotec.app.dynamicload.entity;

/** Plain stand-in for the host framework's answer to a plug-in action: a status and its data. */
public class ActionReturn {
    public int status;
    public Object data;
}
