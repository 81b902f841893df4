/*
 * Mutable bean describing one file to upload: local path, name, type, md5, size and a status code,
 * plus url and serverUrl and the bucket, object key, endpoint and token for an object-storage
 * upload. Each field is private and has a matching getter and setter that store and return the
 * value without checks, so nulls and any status number pass through unchanged.
 */
package com.cyrotec.app.mass.tools.bean;

public class UploadFileData {

    private String url;

    private String path;
    private String name;
    private String type;
    private String md5;
    private String serverUrl;
    /**
     * Status is a plain int with no allowed values defined here; it starts at 0 until setStatus is
     * called, so its meaning comes only from the callers that set it.
     */
    private int status;
    /**
     * Size is kept as a long so byte counts above the int range fit; it is 0 until setSize is
     * called.
     */
    private long size;
    private String uploadId;
    private String ossBucket;
    private String ossObject;
    private String ossEndpoint;
    private String ossToken;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getOssBucket() {
        return ossBucket;
    }

    public void setOssBucket(String ossBucket) {
        this.ossBucket = ossBucket;
    }

    public String getOssObject() {
        return ossObject;
    }

    public void setOssObject(String ossObject) {
        this.ossObject = ossObject;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }

    public String getOssToken() {
        return ossToken;
    }

    public void setOssToken(String ossToken) {
        this.ossToken = ossToken;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
