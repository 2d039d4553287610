/*
 * Package purchase screen: TYPE is clamped to 1..3 and picks the title and price from the two
 * parallel arrays. The button opens MemberUpPayDialog, and the payType it returns goes to order().
 * WeChat and Alipay reuse ChongActivity.pay with an "amount", while the wallet calls userPay with
 * "payAmount". Every success path ends in paid(), which shows the member text on
 * ChongSuccessActivity.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.MemberUpPayDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 等级礼包 (extra TYPE 1 推商大礼包, 2 创业会员大礼包, 3 区域代理), paid through MemberUpPayDialog:
 * payType 2 WeChat, 1 Alipay, 3 the wallet balance.
 */
public class MemberUpgradeActivity extends BaseActivity {

    /**
     * titles and prices are parallel and indexed by type - 1; type 2 gives 创业会员大礼包 at 999.
     */
    public static final String[] titles = {"推商大礼包", "创业会员大礼包", "区域代理"};
    public static final String[] prices = {"399", "999", "9999"};
    int type;
    private IWXAPI iwxapi;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_upgrade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clamping keeps type - 1 inside the arrays: TYPE 0 becomes 1 and TYPE 5 becomes 3.
        type = Math.max(1, Math.min(3, getIntent().getIntExtra("TYPE", 1)));
        ((TextView) findViewById(R.id.title)).setText(titles[type - 1]);
        ((TextView) findViewById(R.id.money)).setText("¥" + prices[type - 1]);
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberUpPayDialog(MemberUpgradeActivity.this, type, type, new MemberUpPayDialog.payListener() {
                    @Override
                    public void pay(int payType, int type, int userLevel) {
                        order(payType);
                    }
                }).show();
            }
        });
    }

    private void order(int payType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        // Order type "1" together with memberType marks a package purchase, where the recharge
        // screen sends "0".
        map.put("type", "1");
        map.put("memberType", type + "");
        // Only payType 3 takes the balance route; 1 and 2 go to ChongActivity.pay, which would
        // treat 3 as Alipay.
        if (payType != 3) {
            map.put("amount", prices[type - 1]);
            ChongActivity.pay(this, iwxapi, payType, map, new Runnable() {
                @Override
                public void run() {
                    paid();
                }
            });
            return;
        }
        map.put("payAmount", prices[type - 1]);
        // The wallet call carries its own payType "1" in the map, separate from the dialog's
        // payType of 3.
        map.put("payType", "1");
        TCApplication.api.userPay(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                paid();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                TostUtil.show(rsp.message);
            }
        });
    }

    void paid() {
        Intent intent = new Intent(this, ChongSuccessActivity.class);
        // TYPE 1 selects 会员开通成功 on the success screen.
        intent.putExtra("TYPE", 1);
        startActivity(intent);
        finish();
    }
}
