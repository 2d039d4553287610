/*
 * Splash screen that runs a SPLASH_MILLIS countdown on tvSkip and opens MainActivity when progress
 * reaches 0 or when either click handler runs. All three routes go through toMain, whose leaving
 * flag lets only the first call act.
 */
package com.fenrator.hhh.dvplayer;

import android.content.Intent;
import android.os.Bundle;

import com.fenrator.hhh.dvplayer.UiView.CircleTextProgressbar;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * The splash: a countdown ring (tv_skip) that skips on a tap; when it runs out, or on a tap of
 * the splash image, MainActivity opens.
 */
public class WelcomeActivity extends BaseActivity {

    private static final long SPLASH_MILLIS = 3000;

    CircleTextProgressbar tvSkip;

    /**
     * Set by the first toMain call, so a tap that races the end of the countdown cannot start
     * MainActivity twice.
     */
    private boolean leaving;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvSkip.setTimeMillis(SPLASH_MILLIS);
        tvSkip.setCountdownProgressListener(0, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Only progress 0, the end of the countdown, moves on; every other tick is
                // ignored.
                if (progress == 0) {
                    toMain();
                }
            }
        });
        tvSkip.start();
    }

    void onViewClicked() {
        toMain();
    }

    void welcome() {
        toMain();
    }

    private void toMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        // Halts the countdown before the activity finishes.
        tvSkip.stop();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
