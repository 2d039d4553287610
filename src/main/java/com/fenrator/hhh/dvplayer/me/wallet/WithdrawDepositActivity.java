/*
 * A chooser screen that opens TiXianActivity with "payType" 1 from the aliPay view or 3 from the
 * unionPay view. These are the two values TiXianActivity branches on. titleback closes the screen.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.tools.CDUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawDepositActivity extends BaseActivity {
    TextView title;
    TextView other;
    TextView titleback;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tixian_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("余额提现");

    }

    SimpleDateFormat sdf;

    /**
     * Returns true only when the "dateStr" saved by TiXianActivity equals today's yyyy-MM-dd date.
     * It builds its own formatter on each call, so it does not depend on onCreate having run.
     */
    private boolean getEnterType() {

        String ss = (String) CDUtil.readObject("dateStr");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());//当前日期
        if (ss == null || !ss.equals(date)) {
            return false;
        }
        return true;
    }


    /**
     * The payType values here must match the 1 and 3 that TiXianActivity tests, or the form falls
     * back to its bank-card layout without account fields.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aliPay:
                Intent intent = new Intent(this, TiXianActivity.class);
                intent.putExtra("payType", 1);
                startActivity(intent);
                break;
            case R.id.titleback:
                finish();
                break;
            case R.id.unionPay:
                Intent intent1 = new Intent(this, TiXianActivity.class);
                intent1.putExtra("payType", 3);
                startActivity(intent1);
                break;
        }
    }
}
