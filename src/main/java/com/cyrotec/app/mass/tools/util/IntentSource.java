/*
 * Single-value enum marking a scan started from within the app.
 */
package com.cyrotec.app.mass.tools.util;

/** Where the scan was asked for; the capture page is opened by the app itself (NONE). */
public enum IntentSource {
    NONE
}
