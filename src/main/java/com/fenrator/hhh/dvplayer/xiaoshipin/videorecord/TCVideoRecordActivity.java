/*
 * Drives a TXUGCRecord camera recorder. onCreate configures and starts the front-camera preview,
 * and the record button toggles recording. The recorder's callbacks show the elapsed time and,
 * when recording ends, pass the file and cover paths to TCVideoChooseActivity. In follow-shot mode
 * a second TXVodPlayer loads the reference video without playing it, and it is resumed and rewound
 * together with recording. The recording flag is the state shared by the button handler and the
 * completion callback.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.videorecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.activity.TCBaseActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

/**
 * Records a video with the camera for up to "duration" seconds (60 when not given) and hands it on
 * to publishing: the length chosen in the publish menu or, for a follow-shot (type 5), that of the
 * video of "key_video_editer_path", which plays beside the camera.
 */
public class TCVideoRecordActivity extends TCBaseActivity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener {
    private TXUGCRecord mTXCameraRecord;
    private TXVodPlayer mChorusPlayer;
    private TextView record;
    private TextView progress;
    private boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        record = findViewById(R.id.record);
        progress = findViewById(R.id.progress_time);
        record.setOnClickListener(this);
        findViewById(R.id.titleback).setOnClickListener(this);
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.isFront = true;
        // The minimum length is 2000 ms. The maximum comes from the float "duration" extra in
        // seconds: 15.5 gives 15500 ms, and the default of 60 gives 60000.
        config.minDuration = 2000;
        config.maxDuration = (int) (getIntent().getFloatExtra("duration", 60) * 1000);
        TXCloudVideoView chorusView = findViewById(R.id.chorus_view);
        if (getIntent().getIntExtra("type", 0) == 5) {
            mChorusPlayer = new TXVodPlayer(this);
            // Auto-play is off, so the reference video is loaded but starts only when recording
            // starts.
            mChorusPlayer.setAutoPlay(false);
            mChorusPlayer.setPlayerView(chorusView);
            mChorusPlayer.startPlay(getIntent().getStringExtra("key_video_editer_path"));
        } else {
            chorusView.setVisibility(View.GONE);
        }
        // The recorder is taken on the application context. onDestroy detaches its listener and
        // releases it.
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        mTXCameraRecord.setVideoRecordListener(this);
        mTXCameraRecord.startCameraSimplePreview(config, (TXCloudVideoView) findViewById(R.id.video_view));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.record:
                if (!recording) {
                    // A nonzero return means recording did not start, so the flag and the button
                    // label stay unchanged.
                    if (mTXCameraRecord.startRecord() != 0) {
                        TostUtil.show("录制失败");
                        return;
                    }
                    recording = true;
                    record.setText("停止");
                    if (mChorusPlayer != null) {
                        mChorusPlayer.resume();
                    }
                } else {
                    // The flag and label are not reset here but in onRecordComplete.
                    mTXCameraRecord.stopRecord();
                }
                break;
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Elapsed milliseconds are shown with one decimal: 2500 becomes "2.5秒".
        progress.setText(String.format("%.1f秒", milliSecond / 1000f));
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // State is reset here before the result is checked, so the button can start a new take
        // even after a failure.
        recording = false;
        record.setText("拍摄");
        if (mChorusPlayer != null) {
            mChorusPlayer.pause();
            // The reference is paused and rewound, so a retake plays it from the beginning in step
            // with the new recording.
            mChorusPlayer.seek(0);
        }
        // Only a negative retCode is treated as failure. The screen then stays open for another
        // try.
        if (result.retCode < 0) {
            TostUtil.show("录制失败：" + result.descMsg);
            return;
        }
        Intent intent = new Intent(this, TCVideoChooseActivity.class);
        intent.putExtra("key_video_path", result.videoPath);
        intent.putExtra("key_video_cover", result.coverPath);
        startActivity(intent);
        // Closing the recorder means that going back from publishing does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first, so no callback reaches this destroyed activity during
        // stop and release.
        mTXCameraRecord.setVideoRecordListener(null);
        mTXCameraRecord.stopCameraPreview();
        mTXCameraRecord.release();
        if (mChorusPlayer != null) {
            mChorusPlayer.stopPlay(true);
        }
    }
}
