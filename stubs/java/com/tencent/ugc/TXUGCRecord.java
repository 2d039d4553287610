// Stand-in for Tencent's UGC recorder SDK (a camera engine, not rebuilt). There is no camera: a
// recording keeps time (progress every 100 ms on the main thread, stopping itself at maxDuration)
// and writes an empty video file under the app's cache/record folder. Stopping before minDuration
// fails (retCode -1).
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;

public class TXUGCRecord {
    private static TXUGCRecord sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener mListener;
    private TXRecordCommon.TXUGCSimpleConfig mConfig;
    private long mStart = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - mStart;
            if (elapsed >= mConfig.maxDuration) {
                stopRecord();
                return;
            }
            if (mListener != null) {
                mListener.onRecordProgress(elapsed);
            }
            mHandler.postDelayed(this, 100);
        }
    };

    private TXUGCRecord(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord(context);
        }
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mListener = listener;
    }

    /**
     * Only the config is kept and the view is left untouched, whereas the SDK opens the camera and
     * shows its picture in that view.
     */
    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        mConfig = config;
    }

    public void stopCameraPreview() {
    }

    /** 0 when recording starts, -1 without a preview or while recording. */
    public int startRecord() {
        if (mConfig == null || mStart >= 0) {
            return -1;
        }
        mStart = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mTick, 100);
        return 0;
    }

    public int stopRecord() {
        if (mStart < 0) {
            return -1;
        }
        long elapsed = SystemClock.elapsedRealtime() - mStart;
        mStart = -1;
        mHandler.removeCallbacks(mTick);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        if (elapsed < mConfig.minDuration) {
            result.retCode = -1;
            result.descMsg = "录制时间太短";
        } else {
            File dir = new File(mContext.getCacheDir(), "record");
            dir.mkdirs();
            File video = new File(dir, "TXUGC_" + System.currentTimeMillis() + ".mp4");
            try {
                video.createNewFile();
                result.videoPath = video.getAbsolutePath();
            } catch (IOException e) {
                result.retCode = -1;
                result.descMsg = e.getMessage();
            }
        }
        if (mListener != null) {
            mListener.onRecordComplete(result);
        }
        return 0;
    }

    public void release() {
        stopRecord();
        mConfig = null;
    }
}
