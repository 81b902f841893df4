package com.tencent.rtmp;

import android.os.Bundle;

/** Plain stand-in for Tencent LiteAV's VOD player listener (a closed SDK). */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
