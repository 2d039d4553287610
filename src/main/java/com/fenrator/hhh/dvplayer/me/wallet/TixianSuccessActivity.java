/*
 * Shows the withdrawal-complete screen opened by TiXianActivity, setting its title and closing
 * when titleback is tapped.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

public class TixianSuccessActivity extends BaseActivity {

    TextView title;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tixian_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("提现成功");
    }

    /**
     * Only titleback is bound to this handler; any other id falls through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }
}
