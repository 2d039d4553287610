package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * Only the back click is handled. Clicks on codeBtn and enter reach onViewClicked but match no
 * case, so they do nothing.
 */
public class PhoneChangeActivity extends BaseActivity {

    TextView title;
    TextView titleback;
    TextView phone;
    EditText phoneid;
    LinearLayout truename;
    EditText codeid;
    Button codeBtn;
    TextView enter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same title text as PhoneBindActivity.
        title.setText("手机绑定");

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }
}
