/*
 * Lets the user replace the bound phone number through an SMS check in two steps that share smsid.
 * codeBtn sends a code to the trimmed number, stores the returned id and disables the button.
 * enter checks that both number and code are filled, then posts the user id, number, trimmed code
 * and smsid to updatePhone, and finishes on success. There is no countdown here, and this class
 * sets the button's enabled state only once, to false.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * Changes the bound phone: codeBtn sends the SMS code to the new number, enter binds it
 * (updatePhone) as PhoneBindActivity does.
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
    /**
     * Starts as an empty string, so an enter tap before any code was sent posts an empty msgId
     * rather than null.
     */
    String smsid = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_change;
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
                // Checks the trimmed text, so a number made only of spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(phoneid.getText().toString().trim())) {
                    TostUtil.show("手机号不能为空！");
                    // return leaves onViewClicked without reaching break; the effect is the same
                    // because nothing follows the switch.
                    return;
                }
                TCApplication.api.sendSMS(phoneid.getText().toString().trim()).compose(RetrofitUtils.toMain())
                        .subscribe(new BaseObserver<String>(this) {
                            @Override
                            protected void onHandleSuccess(BaseBeanRsp<String> resp) {
                                TostUtil.show(resp.message);
                                smsid = resp.data;
                                // setEnabled rather than setClickable, so the button is also drawn
                                // as disabled.
                                codeBtn.setEnabled(false);
                            }

                            @Override
                            protected void onHandleEmpty(BaseBeanRsp<String> resp) {
                                TostUtil.show(resp.message);
                            }
                        });
                break;
            case R.id.enter:
                // One combined check and one message cover both fields; the code is trimmed here
                // and trimmed again when sent.
                if (TextUtils.isEmpty(phoneid.getText().toString().trim()) || TextUtils.isEmpty(codeid.getText().toString().trim())) {
                    TostUtil.show("请输入手机号和验证码！");
                    return;
                }
                Map<String, String> hashMap = new HashMap<>();
                // Falls back to an empty userId when no login is stored.
                hashMap.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
                hashMap.put("phone", phoneid.getText().toString().trim());
                hashMap.put("smsCode", codeid.getText().toString().trim());
                hashMap.put("msgId", smsid);
                TCApplication.api.updatePhone(hashMap).compose(RetrofitUtils.toMain())
                        .subscribe(new BaseObserver<GetObjectRsp>(this) {
                            @Override
                            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> resp) {
                                TostUtil.show(resp.message);
                                // Finishes only on success; onHandleEmpty shows the server message
                                // and leaves the inputs for a retry.
                                finish();
                            }

                            @Override
                            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> resp) {
                                TostUtil.show(resp.message);
                            }
                        });
                break;
        }
    }
}
