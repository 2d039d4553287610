/*
 * Runs the sign-up screen: the user requests an SMS code for a phone number, then submits the
 * phone, password, code and an optional promote code to the register API. The view fields and
 * onViewClicked are wired by RegistActivity_ViewBinding. sendsms stores the message id the server
 * returns in smsid, and postdate later sends it with the form. A 60-second CountDownTimer locks
 * the send button between requests, and a TextWatcher on the code field toggles the register
 * button. Success, or the already-registered reply, hands the phone and password to LoginActivity
 * and closes this screen.
 */
package com.fenrator.hhh.dvplayer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.network.BaseAppointActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.PhoneCheck;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseAppointActivity {

    EditText edit1;
    EditText edit2;
    TextView checktxt;
    EditText edit3;
    EditText psw;
    EditText enter_psw;
    TextView title;
    TextView other;
    TextView regist;
    TextView xieyi;
    /**
     * Message id from the last successful SMS request; it stays null until sendsms succeeds and is
     * sent as msgId by postdate.
     */
    String smsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("用户注册");
        other.setText("去登陆");
        other.setVisibility(View.VISIBLE);
        // Register starts unclickable with the inactive background; only the code-field watcher
        // turns it back on.
        regist.setClickable(false);
        regist.setBackgroundResource(R.drawable.shape_login_btnbg);
        edit2.addTextChangedListener(new textChangedListen());

        // LinkMovementMethod is what lets the ClickableSpans built by getStringBuilder receive
        // taps inside this TextView.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        xieyi.setText(getStringBuilder("注册即表示同意","《用户协议》和《隐私协议》"));
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: phone format,
     * non-empty password, trimmed password of at least 6 characters, password equal to the
     * confirmation, non-empty code. Only after all pass does it build the request map and call the
     * register endpoint, with results delivered on the main thread through RetrofitUtils.toMain.
     */
    private void postdate() {
        if (!PhoneCheck.isPhone(edit1.getText().toString().trim())) {
            TostUtil.show("请输入正确手机号码！");
            return;
        }
        if (TextUtils.isEmpty(psw.getText().toString().trim())) {
            TostUtil.show("请设置6位及以上字母数字密码！");
            return;
        }
        if (psw.getText().toString().trim().length() < 6) {
            TostUtil.show("密码不少于6位！");
            return;
        }

        if (!psw.getText().toString().trim().equals(enter_psw.getText().toString().trim())) {
            TostUtil.show("密码不一致！");
            return;
        }

        if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
            TostUtil.show("请输入验证码！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", edit1.getText().toString().trim());
        map.put("pwd", psw.getText().toString().trim());
        map.put("smsCode", edit2.getText().toString().trim());
        // promoteCode is optional and is left out of the map entirely when the field is blank,
        // rather than sent empty.
        if (!TextUtils.isEmpty(edit3.getText().toString().trim())) {
            map.put("promoteCode", edit3.getText().toString().trim());
        }
        map.put("msgId", smsid);
        TCApplication.api.register(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetLoginListRsp>(this) {

            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> data) {
                TCApplication.logShowObj(data);
                TostUtil.show("注册成功，请登陆！");
                // Passes the trimmed phone and password to LoginActivity as extras and finishes,
                // so back does not return to the filled form.
                Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                String phone = edit1.getText().toString().trim();
                String pwd = psw.getText().toString().trim();
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> data) {
                TostUtil.show(data.message);
                if ("该手机号已注册".equals(data.message)) {
                    Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                    intent.putExtra("phone", edit1.getText().toString().trim());
                    intent.putExtra("pwd", psw.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * Single click target for checktxt, other, regist and titleback as bound by
     * RegistActivity_ViewBinding; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checktxt:
                sendsms();
                break;
            case R.id.other:
                startActivity(new Intent(RegistActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.regist:
                postdate();
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    /**
     * Requests an SMS code for the trimmed phone field; only emptiness is checked here, while the
     * phone format check happens later in postdate.
     */
    private void sendsms() {
        if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
            TostUtil.show("手机号不能为空！");
            return;
        }
        TCApplication.api.sendSMS(edit1.getText().toString().trim()).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<String>(this) {

            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> data) {
                TCApplication.logShowObj(data);
                TostUtil.show(data.message);
                // The id returned in data.data is kept for postdate; the send button is then
                // disabled and greyed until downTimer finishes.
                smsid = data.data;
                checktxt.setClickable(false);
                checktxt.setTextColor(getResources().getColor(R.color.gary));
                downTimer.start();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> data) {
                TostUtil.show(data.message);
            }
        });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms; each tick shows whole seconds left, e.g. 42500
     * ms remaining shows " 42 S ". onFinish restores the resend label, clickability and theme
     * color.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (checktxt != null) {
                checktxt.setText(" " + millisUntilFinished / 1000 + " S ");
            }
        }

        @Override
        public void onFinish() {
            checktxt.setText("重新发送");
            checktxt.setClickable(true);
            checktxt.setTextColor(getResources().getColor(R.color.theme));
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further tick and finish callbacks from touching this screen's
        // views after it is destroyed.
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Watches only the code field. An empty code disables register. A non-empty code enables it
     * only if the phone field is non-empty at that moment, and nothing here disables it again if
     * the phone is cleared later.
     */
    class textChangedListen implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().isEmpty()) {
                regist.setClickable(false);
                regist.setBackgroundResource(R.drawable.shape_login_btnbg);
            } else {
                if (!TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    regist.setClickable(true);
                    regist.setBackgroundResource(R.drawable.shape_login_btn);
                }
            }
        }
    }

    /**
     * Builds content followed by linkContent and attaches two clickable spans at fixed offsets
     * after content, each opening WebActivity with a title and page address. With the 7-character
     * prefix and 13-character link text passed in onCreate, the spans cover [7,13) and [14,20),
     * skipping the single joining character at index 13.
     */
    public SpannableStringBuilder getStringBuilder(String content, String linkContent) {
        if (linkContent == null)
            linkContent = "";
        String appendContent = content + linkContent;
        SpannableStringBuilder spanSb = new SpannableStringBuilder(appendContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegistActivity.this, WebActivity.class);
                intent.putExtra("NAME", "用户协议");
                intent.putExtra("URL", "http://terms.example/xy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans draw in the same fixed color with an underline, replacing the default
                // link style.
                ds.setColor(Color.parseColor("#E61A13"));
                ds.setUnderlineText(true);
            }
        };
        // Each linked title in the link text is six characters long, separated by one character
        spanSb.setSpan(clickableSpan, content.length(), content.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegistActivity.this, WebActivity.class);
                intent.putExtra("NAME", "隐私协议");
                intent.putExtra("URL", "http://terms.example/ys.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E61A13"));
                ds.setUnderlineText(true);
            }
        };
        // The second span starts at content.length() + 7, one past the first span's end, so the
        // joining character stays unlinked.
        spanSb.setSpan(clickableSpan1, content.length() + 7, content.length() + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanSb;
    }


}
