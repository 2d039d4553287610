/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password typed twice. The checktext view is the send-code button,
 * and a watcher on the phone field enables it only while that field has text and no countdown is
 * running. A successful SMS request stores the returned message id in smsid, disables the button
 * and starts a 60-second countdown that re-enables it at the end. Submission checks every field
 * locally before calling findPwd, and closes the screen on success.
 */
package com.fenrator.hhh.dvplayer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.PhoneCheck;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwActivity extends BaseActivity {
    /**
     * Filled in by ForgetPwActivity_ViewBinding. The checks in postdate show their roles: text1 is
     * the phone, text2 the SMS code, and text3 and text4 the new password and its confirmation.
     */
    EditText text1, text2, text3, text4;
    TextView title, checktext;
    /**
     * Message id from the last successful sendSMS response, sent back as msgId with the reset
     * request; it stays null until such a response arrives.
     */
    String smsid;
    /**
     * True from a successful SMS send until the countdown finishes, so the phone watcher leaves
     * the button alone meanwhile.
     */
    boolean counting;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forgetpw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and checktext must already be bound when super.onCreate returns, or these calls
        // throw a NullPointerException.
        title.setText("找回密码");

        checktext.setTextColor(getResources().getColor(R.color.gary));
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returning here keeps the button disabled during the countdown; onFinish restores
                // it.
                if (counting) {
                    return;
                }
                // The text is not trimmed here, so a field holding only spaces still enables the
                // button; sendsms then rejects it after trimming.
                if (s.toString().isEmpty()) {
                    checktext.setClickable(false);
                    checktext.setTextColor(getResources().getColor(R.color.gary));
                } else {
                    checktext.setClickable(true);
                    checktext.setTextColor(getResources().getColor(R.color.theme));
                }
            }
        });
    }

    /**
     * The checks stop at the first failure and show a toast, in this order: valid phone, non-empty
     * code, non-empty password, at least 6 characters, matching confirmation. Every value is
     * trimmed first, so "abc12" fails the length check before the match is tested.
     */
    private void postdate() {
        if (!PhoneCheck.isPhone(text1.getText().toString().trim())) {
            TostUtil.show("请输入正确手机号码！");
            return;
        }
        if (TextUtils.isEmpty(text2.getText().toString().trim())) {
            TostUtil.show("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(text3.getText().toString().trim())) {
            TostUtil.show("请设置6位及以上字母数字密码！");
            return;
        }
        if (text3.getText().toString().trim().length() < 6) {
            TostUtil.show("密码不少于6位！");
            return;
        }
        if (!text3.getText().toString().trim().equals(text4.getText().toString().trim())) {
            TostUtil.show("密码不一致！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", text1.getText().toString().trim());
        map.put("smsCode", text2.getText().toString().trim());
        map.put("msgId", smsid);
        map.put("newPwd", text3.getText().toString().trim());

        TCApplication.api.findPwd(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        TostUtil.show(baseBeanRsp.message);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    /**
     * Receives the clicks that the view binding routes from the back, send-code and submit views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.checktext:
                sendsms();
                break;
            case R.id.enter:
                postdate();
                break;
        }
    }

    //重新发送计时
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs about once a second for 60 seconds. Integer division shows whole seconds, so
            // 59400 ms left displays " 59 S ". The null check covers ticks that arrive after the
            // views were unbound.
            if (checktext != null) {
                checktext.setText(" " + millisUntilFinished / 1000 + " S ");
            }
        }

        @Override
        public void onFinish() {
            // Clearing counting hands the button back to the phone watcher. The button is
            // re-enabled even if the phone field is empty by now.
            counting = false;
            checktext.setText("重新发送");
            checktext.setClickable(true);
            checktext.setTextColor(getResources().getColor(R.color.theme));

        }
    };

    private void sendsms() {
        // Only emptiness is checked here. PhoneCheck validates the format later, in postdate.
        if (TextUtils.isEmpty(text1.getText().toString().trim())) {
            TostUtil.show("手机号不能为空！");
            return;
        }
        TCApplication.api.sendSMS(text1.getText().toString().trim())
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        TostUtil.show(baseBeanRsp.message);
                        smsid = baseBeanRsp.data;
                        checktext.setClickable(false);
                        checktext.setTextColor(getResources().getColor(R.color.gary));
                        // Set before the timer starts so that edits to the phone field during the
                        // countdown are ignored.
                        counting = true;
                        downTimer.start();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating a destroyed screen.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
