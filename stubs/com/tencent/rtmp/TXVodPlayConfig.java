package com.tencent.rtmp;

/** Plain stand-in for Tencent LiteAV's VOD player settings (a closed SDK): the cache folder and size are kept; nothing is cached. */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int items) {
        maxCacheItems = items;
    }
}
