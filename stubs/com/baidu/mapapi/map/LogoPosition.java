/*
 * There is only one place here; the Baidu SDK's enum has several.
 */
package com.baidu.mapapi.map;

/** Plain stand-in for the Baidu map SDK's (closed) places of the map logo. */
public enum LogoPosition {
    logoPostionRightBottom
}
