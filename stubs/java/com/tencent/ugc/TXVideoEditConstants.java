// Stand-in for Tencent's UGC video SDK (a video engine, not rebuilt). What is known of a video file.
package com.tencent.ugc;

public class TXVideoEditConstants {

    public static class TXVideoInfo {
        public float fps;
        public int audioSampleRate;
    }
}
