// Stand-in for Tencent's LiteAV player SDK (a video engine, not rebuilt). A player that decodes
// nothing but keeps a player's state and clock: startPlay prepares (event 2013; the length of a
// local file or a streamed URL is read with MediaMetadataRetriever, 0 when unknown), resume plays
// (2003 first frame the first time, then 2004), pause/seek/stopPlay act on the position, and the end of a known length
// sends 2006. A local file that is missing gives -2303. Events reach the listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;

public class TXVodPlayer {
    private static final int EVT_PREPARED = 2013;
    private static final int EVT_FIRST_FRAME = 2003;
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_END = 2006;
    private static final int ERR_FILE_NOT_FOUND = -2303;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private boolean mAutoPlay = true;
    private boolean mStarted;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mResumeWhenPrepared;
    private boolean mFirstFrameSent;
    private float mDuration;
    private float mPosition;
    private long mPlayingSince;

    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mPlaying = false;
            send(EVT_PLAY_END);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /** There is no sound to mute. */
    public void setMute(boolean mute) {
    }

    public int startPlay(String url) {
        stopPlay(true);
        mStarted = true;
        String path = url == null ? "" : url.startsWith("file://") ? url.substring(7) : url;
        if (!path.contains("://")) {
            if (!new File(path).isFile()) {
                send(ERR_FILE_NOT_FOUND);
                return 0;
            }
        }
        mDuration = readDuration(path);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                send(EVT_PREPARED);
                if (mAutoPlay || mResumeWhenPrepared) {
                    resume();
                }
            }
        });
        return 0;
    }

    private static float readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.contains("://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return ms == null ? 0 : Long.parseLong(ms) / 1000f;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Plays from the position, or from the start once the video has ended. */
    public void resume() {
        if (!mPrepared) {
            mResumeWhenPrepared = mStarted;
            return;
        }
        if (mPlaying) {
            return;
        }
        if (mDuration > 0 && mPosition >= mDuration) {
            mPosition = 0;
        }
        mPlaying = true;
        mPlayingSince = SystemClock.elapsedRealtime();
        if (!mFirstFrameSent) {
            mFirstFrameSent = true;
            send(EVT_FIRST_FRAME);
        }
        send(EVT_PLAY_BEGIN);
        if (mDuration > 0) {
            mHandler.postDelayed(mEnd, (long) ((mDuration - mPosition) * 1000));
        }
    }

    public void pause() {
        mResumeWhenPrepared = false;
        if (mPlaying) {
            mPosition = getCurrentPlaybackTime();
            mPlaying = false;
            mHandler.removeCallbacks(mEnd);
        }
    }

    /** Moves to the given second. */
    public void seek(int time) {
        boolean playing = mPlaying;
        pause();
        mPosition = mDuration > 0 ? Math.min(Math.max(0, time), mDuration) : Math.max(0, time);
        if (playing) {
            resume();
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mStarted = mPrepared = mPlaying = mResumeWhenPrepared = mFirstFrameSent = false;
        mDuration = mPosition = 0;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** In seconds. */
    public float getDuration() {
        return mDuration;
    }

    /** In seconds. */
    public float getCurrentPlaybackTime() {
        if (!mPlaying) {
            return mPosition;
        }
        float time = mPosition + (SystemClock.elapsedRealtime() - mPlayingSince) / 1000f;
        return mDuration > 0 ? Math.min(time, mDuration) : time;
    }

    private void send(final int event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPlayEvent(TXVodPlayer.this, event, new Bundle());
                }
            }
        });
    }
}
