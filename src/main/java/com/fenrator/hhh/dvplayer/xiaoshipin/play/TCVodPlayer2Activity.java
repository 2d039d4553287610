/*
 * Plays one video in a TXVodPlayer bound to the layout's cloud view and keeps playback in step
 * with the activity lifecycle and the user's own pause. onCreate wires the player to the view and
 * starts the intent's URL, and a tap flips the paused flag. onResume resumes only when that flag
 * is clear, onPause always pauses, and onDestroy stops the player and the view. The paused field
 * lets a pause the user chose outlast a trip to the background.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.play;

import android.os.Bundle;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.activity.TCBaseActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays the one video of the "URL" extra (a local file or a link); a tap pauses or
 * resumes it.
 */
public class TCVodPlayer2Activity extends TCBaseActivity {
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mTXVodPlayer;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player2);
        findViewById(R.id.player_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTXCloudVideoView = findViewById(R.id.player_cloud_view);
        mTXVodPlayer = new TXVodPlayer(this);
        mTXVodPlayer.setRenderRotation(0);
        mTXVodPlayer.setRenderMode(1);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag records the user's choice, so onResume can tell a pause from a tap
                // apart from one caused by the lifecycle.
                paused = !paused;
                if (paused) {
                    mTXVodPlayer.pause();
                } else {
                    mTXVodPlayer.resume();
                }
            }
        });
        mTXVodPlayer.startPlay(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();
        // Without this check, coming back to the screen would restart a video the user had paused
        // with a tap.
        if (!paused) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();
        mTXVodPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before the view it renders into is torn down.
        mTXVodPlayer.stopPlay(true);
        mTXCloudVideoView.onDestroy();
    }
}
