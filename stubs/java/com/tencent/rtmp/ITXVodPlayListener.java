// Stand-in for Tencent's LiteAV player SDK (a video engine, not rebuilt). Told of a player's events (codes as the
// callers read them: 2013 prepared, 2003 first frame, 2004 playing, 2006 ended, below 0 errors).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
