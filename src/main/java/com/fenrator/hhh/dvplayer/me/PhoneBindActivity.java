/*
 * Binds a phone number to the logged-in user in two requests tied together by smsid. The code
 * button calls sendsms, which asks the server to send an SMS to the trimmed number. On success,
 * sendsms saves the returned id in smsid, greys out the button and starts a 60-second countdown
 * that makes it clickable again. The enter button calls modePhone, which posts the user id,
 * number, typed code and smsid to updatePhone and closes the screen on success. onDestroy cancels
 * the countdown.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindActivity extends BaseActivity {

    TextView title;
    TextView titleback;
    TextView phone;
    LinearLayout truename;
    EditText codeid;
    TextView codeBtn;
    TextView enter;
    EditText phoneid;

    /**
     * Null until a sendsms request succeeds; modePhone sends it as msgId whatever its value.
     */
    String smsid;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_bind;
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
            case R.id.codeBtn:
                sendsms();
                break;
            case R.id.enter:
                modePhone();
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void modePhone() {
        // The same trimmed number is used for both the check and the request, as in sendsms.
        if (TextUtils.isEmpty(phoneid.getText().toString().trim())) {
            TostUtil.show("请输入手机号！");
            return;
        }
        // The code is checked and sent untrimmed, unlike the number.
        if (TextUtils.isEmpty(codeid.getText().toString())) {
            TostUtil.show("请输入验证码！");
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        // With no logged-in user, the userId sent is an empty string.
        hashMap.put("userId", TCApplication.getInstance().getuserLogin() != null
                ? TCApplication.getInstance().getuserLogin().id : "");
        hashMap.put("phone", phoneid.getText().toString().trim());
        hashMap.put("smsCode", codeid.getText().toString());
        hashMap.put("msgId", smsid);
        TCApplication.api.updatePhone(hashMap).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> resp) {
                        TCApplication.logShowObj(resp);
                        TostUtil.show(resp.message);
                        // Closes only on success; on the empty path the message is shown and the
                        // form stays open for another try.
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> resp) {
                        TostUtil.show(resp.message);
                    }
                });
    }

    /**
     * 发送短信
     */
    private void sendsms() {
        if (TextUtils.isEmpty(phoneid.getText().toString().trim())) {
            TostUtil.show("手机号不能为空！");
            return;
        }
        TCApplication.api.sendSMS(phoneid.getText().toString().trim()).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> resp) {
                        TCApplication.logShowObj(resp);
                        TostUtil.show(resp.message);
                        smsid = resp.data;
                        // Blocks new SMS requests until the timer's onFinish makes the button
                        // clickable again.
                        codeBtn.setClickable(false);
                        codeBtn.setTextColor(getResources().getColor(R.color.gary));
                        downTimer.start();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> resp) {
                        TostUtil.show(resp.message);
                    }
                });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms; it is created with the activity and restarted
     * by each successful sendsms.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the view field having been cleared while the timer still ticks.
            if (codeBtn != null) {
                // Shows whole seconds left by integer division, e.g. 59999 ms shows " 59 S ".
                codeBtn.setText(" " + millisUntilFinished / 1000 + " S ");
            }
        }

        @Override
        public void onFinish() {
            codeBtn.setText("重新发送");
            codeBtn.setClickable(true);
            codeBtn.setTextColor(getResources().getColor(R.color.theme));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from touching the views of a destroyed
        // activity.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

}
