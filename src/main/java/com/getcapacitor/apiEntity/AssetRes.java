/*
 * Describes one resource, as returned by the update response or read from a local Manifest.json.
 */
package com.getcapacitor.apiEntity;

public class AssetRes {
    public String id;
    public int app;
    public int version;
    public String type;
    public String url;
    public String md5;
    public String patch_url;
    public int android_fcode;
}
