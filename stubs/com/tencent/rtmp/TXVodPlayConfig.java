package com.tencent.rtmp;

/** Plain stand-in for Tencent LiteAV's VOD player settings (a closed SDK): kept, not used (nothing is cached). */
public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }
}
