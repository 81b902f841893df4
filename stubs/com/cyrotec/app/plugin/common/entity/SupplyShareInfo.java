package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host framework's share info of a supply (JSON): the picture of its mini-program code. */
public class SupplyShareInfo {
    public String mini_code;
}
