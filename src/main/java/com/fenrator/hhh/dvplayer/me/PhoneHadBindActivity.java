/*
 * Screen for a phone that is already bound: it sets the title, closes on titleback, and opens
 * PhoneChangeActivity from changephonebtn.
 */
package com.fenrator.hhh.dvplayer.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

public class PhoneHadBindActivity extends BaseActivity {

    TextView title;
    TextView titleback;
    TextView phone;
    TextView other;
    Button changephonebtn;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_had_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("手机绑定");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.changephonebtn:
                // Starts the change screen without finishing this one, so going back returns here.
                startActivity(new Intent(this, PhoneChangeActivity.class));
                break;
        }
    }
}
