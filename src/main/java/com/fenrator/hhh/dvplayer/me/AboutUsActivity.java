/*
 * Sets the title, shows the app's versionName prefixed with "V ", and closes when the back view is
 * tapped.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * 关于我们: a static page with the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        String version;
        try {
            // Looks up this package's own info. On any failure the label falls back to "V 0".
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "0";
        }
        ((TextView) findViewById(R.id.version)).setText("V " + version);
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
