/*
 * Shows the user's bound phone, real name and enterprise name, each replaced by a "not bound" or
 * "not verified" label when empty. The back view and four rows all go through one click handler.
 * Data is fetched in onResume, so values changed on the pages opened from here show up on return.
 * The fetched account also decides which phone page the first row opens; until the first reply
 * arrives, the phone counts as unbound.
 */
package com.fenrator.hhh.dvplayer.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.personal.ChangePswActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号安全: phone binding (PhoneHadBind once a phone is bound, else PhoneBind), real-name and
 * enterprise verification, and the password.
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    TextView phone, realName, enterpriseName;
    /**
     * Bound phone account from the last getUserInfo reply, null until one arrives.
     */
    String account;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("账号安全");
        phone = findViewById(R.id.phone);
        realName = findViewById(R.id.realName);
        enterpriseName = findViewById(R.id.enterpriseName);
        // One listener serves all five views; onClick switches on the view id.
        for (int id : new int[]{R.id.titleback, R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, not only on first start.
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetUserInfoRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> rsp) {
                // Stored for onClick as well as shown.
                account = rsp.data.account;
                phone.setText(TextUtils.isEmpty(account) ? "未绑定" : account);
                realName.setText(TextUtils.isEmpty(rsp.data.realName) ? "未认证" : rsp.data.realName);
                enterpriseName.setText(TextUtils.isEmpty(rsp.data.enterpriseName) ? "未认证" : rsp.data.enterpriseName);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> rsp) {
                // On an empty reply the labels keep their previous text and only the message is
                // shown.
                TostUtil.show(rsp.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.item1:
                // A null or empty account opens PhoneBindActivity; otherwise PhoneHadBindActivity
                // opens.
                startActivity(new Intent(this, TextUtils.isEmpty(account) ? PhoneBindActivity.class : PhoneHadBindActivity.class));
                break;
            case R.id.item2:
                startActivity(new Intent(this, TrueNameIdentifieActivity.class));
                break;
            case R.id.item3:
                startActivity(new Intent(this, EnterpriceIndentofoActivity.class));
                break;
            case R.id.item4:
                startActivity(new Intent(this, ChangePswActivity.class));
                break;
        }
    }
}
