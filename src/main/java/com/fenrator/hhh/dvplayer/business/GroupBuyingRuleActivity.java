/*
 * Shows the group-buying rules screen: sets the header text and makes titleback close the
 * activity.
 */
package com.fenrator.hhh.dvplayer.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * @desc : 拼团规则页面
 */
public class GroupBuyingRuleActivity extends BaseActivity {
    TextView title;
    TextView other;
    TextView titleback;
    String productId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_group_buying_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("拼团规则");
        // The listener is set here because the binding class only looks this view up and attaches
        // nothing to it.
        titleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
