// Stand-in for Tencent's LiteAV player SDK (a video engine, not rebuilt). Writes to the Android log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
