/*
 * Sets up a login screen that accepts a phone number plus either a password or an SMS code, sends
 * the login request, and offers WeChat authorization through ShareSDK. A tap flows from the bound
 * click handlers into login(), which filters rapid repeats, then into goLogin(), which validates
 * the input and posts a map to TCApplication.api.login. The SMS-code id that sendsms() stores in
 * smsid is later sent with the code. ShareSDK results reach handleMessage through UIHandler, which
 * closes the progress dialog opened by authorize().
 */
package com.fenrator.hhh.dvplayer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenrator.hhh.dvplayer.dialog.Center3Dialog;
import com.fenrator.hhh.dvplayer.network.BaseAppointActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.PhoneCheck;
import com.fenrator.hhh.dvplayer.tools.PrefUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.tools.utils.UIHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseAppointActivity implements EasyPermissions.PermissionCallbacks, PlatformActionListener, Handler.Callback  {
    private int REQUEST_CODE_WRITE_SETTINGS = 100;
    /**
     * Request code shared by the permission request in onCreate and the check in
     * onPermissionsDenied; both must use the same value for the denial toast to appear.
     */
    private int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * The view fields from here to wechat_login are assigned by LoginActivity_ViewBinding and set
     * back to null by its unbind, so callbacks that run late can find them null.
     */
    TextView title;
    TextView titleback;
    EditText phone;
    EditText psw;
    EditText code;
    TextView checktxt;
    TextView login;
    LinearLayout body;
    TextView other;
    TextView xieyi;
    LinearLayout layou_psw;
    LinearLayout layou_sms;
    TextView login_type;
    TextView wechat_login;
    private ProgressDialog dialog;

    /**
     * All three ShareSDK callbacks put this value in Message.what; handleMessage tells the
     * outcomes apart by arg1 instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Debounce window in milliseconds used by login(). Example: a tap at 5000 ms runs, a tap at
     * 5800 ms is dropped (800 is not over 1000), and a tap at 6200 ms runs.
     */
    private int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    /**
     * Preference key under which login() stores the typed phone number and initview() reads it
     * back as the default.
     */
    String PHONENUM = "phonenum";
    String PASSWORD = "password";
    String str_phone;
    String str_pwd;
    /**
     * Message id returned by sendSMS; goLogin sends it as msgId alongside the SMS code. It stays
     * null until a code has been requested successfully.
     */
    String smsid;
    /**
     * false shows the password row and true shows the SMS-code row; the login_type click flips it.
     */
    boolean type = false;
    private boolean icheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Credentials passed by the caller, for example after registration; initview uses them
        // only when the phone extra is non-empty.
        str_phone = getIntent().getStringExtra("phone");
        str_pwd = getIntent().getStringExtra("pwd");
        System.out.println(str_phone);
        //获取读写及拍照权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage and camera permissions are requested only if some are missing; the answer comes
        // back through onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "APP需要拍照权限!", LOCATION_CONTACTS_REQUESTCODE, perms);
        }

        initview();
    }

    /**
     * Needs the bound view fields to be set before it runs, because it writes to them directly.
     */
    private void initview() {
        title.setText("用户登录");
        other.setText("注册");


        other.setVisibility(View.VISIBLE);

        // The saved number is filled in first, so intent extras, when present, override it on the
        // next lines.
        phone.setText(PrefUtils.getString(this, PHONENUM, ""));
        if (str_phone != null & !"".equals(str_phone)) {
            phone.setText(str_phone);
            psw.setText(str_pwd);
        }

        // Without LinkMovementMethod the ClickableSpans built by getStringBuilder would not
        // receive taps.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        xieyi.setText(getStringBuilder("登录即表示同意", "《用户协议》和《隐私协议》"));
    }


    /**
     * Saves the phone number before the debounce check, so even a dropped tap updates the stored
     * number. lastClickTime starts at 0, which lets the first tap through.
     */
    void login() {
        PrefUtils.putString(this, PHONENUM, phone.getText().toString());
        long time = Calendar.getInstance().getTimeInMillis();
        if (time - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            goLogin();
        }

    }

    public void other() {
        startActivity(new Intent(this, RegistActivity.class));
        finish();
    }

    /**
     * SSO is turned off before authorize(), which passes type 1 so a progress dialog is shown
     * while WeChat opens.
     */
    public void Wechat_login() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(LoginActivity.this);
        plat.SSOSetting(false);
        authorize(plat, 1);

    }

    /**
     * Rejects a malformed number, or a form where both the password and the code are blank. On the
     * first login it shows Center3Dialog and sends the request only from its exit callback; every
     * later login sends the request directly.
     */
    void goLogin() {
        if (!PhoneCheck.isPhone(phone.getText().toString().trim())) {
            TostUtil.show("请输入正确手机号码！");
            return;
        }
        // Only one of password or code has to be filled; either passes this check.
        if (TextUtils.isEmpty(code.getText().toString().trim()) && TextUtils.isEmpty(psw.getText().toString().trim())) {
            TostUtil.show("请输入密码或验证码！");
            return;
        }
        TCApplication.logShow("dddd");

        // "first" defaults to true, so the dialog appears until its exit callback clears the flag.
        if (PrefUtils.getBoolean(TCApplication.getInstance(), "first", true)) {
            new Center3Dialog(this, new Center3Dialog.exitListener() {
                @Override
                public void exit(boolean f) {

                    // The flag is cleared and the request sent whenever exit is called; the
                    // argument f is not read.
                    PrefUtils.putBoolean(TCApplication.getInstance(), "first", false);
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phone.getText().toString().trim());
                    map.put("pwd", psw.getText().toString().trim());

                    // phone and pwd are always sent, smsCode only when a code was typed, and msgId
                    // only when there is both a code and a stored smsid.
                    if (!TextUtils.isEmpty(code.getText().toString().trim())) {
                        map.put("smsCode", code.getText().toString().trim());
                        if (!TextUtils.isEmpty(smsid)) {
                            map.put("msgId", smsid);
                        }

                    }
                    TCApplication.api.login(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetLoginListRsp>(LoginActivity.this, "登录") {
                        @Override
                        protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                            TCApplication.logShowObj(baseBeanRsp);
                            // On success the JPush alias is set to the phone number, the response
                            // data is stored under "LoginDate", and MainActivity is opened; this
                            // activity is not finished.
                            JPushInterface.setAlias(getApplicationContext(), 0, phone.getText().toString().trim());
                            CDUtil.saveObject(baseBeanRsp.data, "LoginDate");
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));

                        }

                        @Override
                        protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                            // When the response carries no data, the server's message is shown.
                            TostUtil.show(baseBeanRsp.message);
                        }
                    });
                }
            }).show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone.getText().toString().trim());
            map.put("pwd", psw.getText().toString().trim());

            if (!TextUtils.isEmpty(code.getText().toString().trim())) {
                map.put("smsCode", code.getText().toString().trim());
                if (!TextUtils.isEmpty(smsid)) {
                    map.put("msgId", smsid);
                }

            }
            TCApplication.api.login(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetLoginListRsp>(LoginActivity.this, "登录") {
                @Override
                protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                    TCApplication.logShowObj(baseBeanRsp);
                    JPushInterface.setAlias(getApplicationContext(), 0, phone.getText().toString().trim());
                    CDUtil.saveObject(baseBeanRsp.data, "LoginDate");
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));

                }

                @Override
                protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                    TostUtil.show(baseBeanRsp.message);
                }
            });
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    /**
     * Shared click handler for several views; an id that matches no case, such as the login
     * button, does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;

            case R.id.checktxt:
                sendsms();
                break;
            case R.id.forget_pw:
                startActivity(new Intent(this, ForgetPwActivity.class));
                break;
            case R.id.login_type:
                // Switching mode clears both fields, so input from the hidden mode is not sent
                // with the next login.
                type = !type;
                layou_psw.setVisibility(type?View.GONE:View.VISIBLE);
                layou_sms.setVisibility(type?View.VISIBLE:View.GONE);
                login_type.setText(type?"密码登录":"验证码登录");
                code.setText("");
                psw.setText("");
                break;
        }
    }

    /**
     * Only checks that the number is non-empty, unlike goLogin's PhoneCheck. On success it keeps
     * the returned id in smsid, disables and greys checktxt, and starts the 60 s countdown.
     */
    private void sendsms() {
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            TostUtil.show("手机号不能为空！");
            return;
        }
        TCApplication.api.sendSMS(phone.getText().toString().trim()).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                smsid = baseBeanRsp.data;
                checktxt.setClickable(false);
                checktxt.setTextColor(getResources().getColor(R.color.gary));
                downTimer.start();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                TostUtil.show(baseBeanRsp.message);
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. Example: millisUntilFinished 59500 gives 59500/1000 =
     * 59, so the text is " 59 S ".
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (checktxt != null) {
                // The null check covers ticks that arrive after unbind has cleared checktxt.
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running after the activity is gone, since onFinish writes
        // to checktxt without a null check.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The toast appears only for the request made in onCreate.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            Toast.makeText(this, "您拒絕了所需要的相關權限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins text and btntext and makes two clickable spans that open WebActivity. The offsets
     * assume btntext holds two 6-character titles joined by one character. With a 7-character
     * text, the spans cover [7,13) and [14,20) of the 20-character result.
     */
    public SpannableStringBuilder getStringBuilder(String text, String btntext) {
        String s1 = text;
        String s2 = btntext;
        s2 = s2 == null ? "" : s2;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s1 + s2);

        // First span: the 6 characters right after text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("NAME", "用户协议");
                intent.putExtra("URL", "http://terms.example/xy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E61A13"));
                ds.setUnderlineText(true);
            }
        }, text.length(), text.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second span: skips the one joining character, then covers the next 6.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("NAME", "隐私协议");
                intent.putExtra("URL", "http://terms.example/ys.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E61A13"));
                ds.setUnderlineText(true);
            }
        }, text.length() + 7, text.length() + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * type 1 shows the progress dialog that handleMessage later hides. A still-valid earlier
     * authorization is removed first, so showUser(null) always starts a new authorization.
     */
    private void authorize(Platform plat, int type) {
        if (type == 1) {
            showProgressDialog("正在打开微信，请稍后...");
        }

        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

        plat.showUser(null);
    }

    /**
     * The three listener methods only pack the outcome into a Message (arg1 1 = complete, 2 =
     * error, 3 = cancel) and pass it to handleMessage through UIHandler.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Always hides the progress dialog first. On success it reads the user's id, name, icon and
     * gender from the platform's stored data.
     */
    @Override
    public boolean handleMessage(Message message) {
        hideProgressDialog();
        switch (message.arg1) {
            case 1: {
                // 成功
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                Platform plat = (Platform) message.obj;
                String userId = plat.getDb().getUserId();
                String userNickName = plat.getDb().getUserName();
                String icon = plat.getDb().getUserIcon();
                String userGender = plat.getDb().getUserGender();
            }
            break;
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returns false for every message.
        return false;
    }

    private ProgressDialog progressDialog;

    /**
     * Each call creates a new dialog and replaces the reference, so hideProgressDialog dismisses
     * only the latest one.
     */
    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    //向MobSDK提交隐私协议授权结果
    private void submitPrivacyGrantResult(boolean granted) {
        // The result is only logged; the callbacks do not change any state of this activity.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                //提交同意隐私协议授权结果成功
                Log.d("tag", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                //提交同意隐私协议授权结果失败
                Log.d("tag", "隐私协议授权结果提交：失败");
            }
        });
    }
}
