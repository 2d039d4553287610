// Stand-in for Tencent's LiteAV player SDK (a video engine, not rebuilt). The player's settings:
// there is no cache to size here.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setMaxCacheItems(int maxCacheItems) {
    }
}
