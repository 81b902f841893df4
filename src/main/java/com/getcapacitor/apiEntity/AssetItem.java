/*
 * Records a loaded resource's id, its version, and the directory holding its files.
 */
package com.getcapacitor.apiEntity;

public class AssetItem {
    public String id;
    public int version;
    public String path;

    public AssetItem(String id, int version, String path) {
        this.id = id;
        this.version = version;
        this.path = path;
    }
}
