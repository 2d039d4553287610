/*
 * Payment success screen: the TYPE extra picks the message, and both the back arrow and the button
 * close the screen.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * 支付成功: extra TYPE 1 会员, 3 打赏, 4 投资发布; otherwise a recharge.
 */
public class ChongSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chong_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexed by TYPE, where 0 and 2 both read 充值成功. A missing extra defaults to 0, and an
        // out-of-range TYPE such as 7 or -1 falls back to index 0.
        String[] texts = {"充值成功", "会员开通成功", "充值成功", "打赏成功", "发布成功"};
        int type = getIntent().getIntExtra("TYPE", 0);
        ((TextView) findViewById(R.id.title)).setText("支付成功");
        ((TextView) findViewById(R.id.text)).setText(texts[type >= 0 && type < texts.length ? type : 0]);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.titleback).setOnClickListener(close);
        findViewById(R.id.enter).setOnClickListener(close);
    }
}
