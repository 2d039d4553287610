/*
 * Pages through a list of picture strings from the intent with a ViewPager. A one-based
 * "current/total" counter is kept in step with the visible page.
 */
package com.fenrator.hhh.dvplayer.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.PictureDetailAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pictures of the "pictureList" extra, opened at "position", with "n/total" above.
 */
public class PhotoDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> pictureList = getIntent().getStringArrayListExtra("pictureList");
        final TextView num = findViewById(R.id.num);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PictureDetailAdapter(pictureList, this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the third of five pictures shows 3/5.
                num.setText((position + 1) + "/" + pictureList.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Set here as well because the listener reacts only to page changes, and starting on page
        // 0 is no change; the default position therefore shows 1/n.
        num.setText((position + 1) + "/" + pictureList.size());
        viewPager.setCurrentItem(position);
    }
}
