// Stand-in for Tencent's UGC video SDK (a video engine, not rebuilt). Reads a video file's frame rate
// and audio sample rate from its tracks with android.media.MediaExtractor (0 where the file does not
// say).
package com.tencent.ugc;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    info.fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                } else if (mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                    info.audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable file leaves the values at 0.
        } finally {
            extractor.release();
        }
        return info;
    }
}
