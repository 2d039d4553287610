/*
 * Collects a real name and an ID card number and submits them, with the user id, through
 * updateUserInfo. Clicks on the back and submit views reach onViewClicked through the generated
 * binding. Submit runs modname, which checks that both fields are non-empty before sending
 * anything. A success shows the server message and closes the screen; an empty response only shows
 * the message, so the user can retry.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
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
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class TrueNameIdentifieActivity extends BaseActivity {


    TextView title;
    TextView titleback;
    TextView phone;
    EditText phoneid;
    LinearLayout truename;
    EditText codeid;
    TextView enter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_true_name_identifie;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is used right after super.onCreate, so the bound views must already be assigned by
        // then.
        title.setText("实名认证");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.enter:
                modname();
                break;

        }
    }

    private void modname() {
        // TextUtils.isEmpty only catches a zero-length string, so a name made only of spaces
        // passes this check. An empty name stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(phoneid.getText().toString())) {
            TostUtil.show("请输入真实姓名！");
            return;
        }
        if (TextUtils.isEmpty(codeid.getText().toString())) {
            TostUtil.show("请输入身份证号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, userId is sent as an empty string instead of failing.
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("realName", phoneid.getText().toString());
        params.put("cardId", codeid.getText().toString());
        TCApplication.api.updateUserInfo(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetLoginListRsp>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        TostUtil.show(baseBeanRsp.message);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }
}
