/*
 * Recharge screen: the entered amount is checked, packed with the user id and type "0" into an
 * order map, and handed with the chosen provider to pay(). pay() is static and shared with
 * MemberUpgradeActivity: WeChat orders go to the WeChat client, while Alipay orders run PayTask on
 * a worker thread and report back on the main thread. Success on either route ends in paid(),
 * which opens the success screen and finishes this one; the WeChat route gets there through the
 * receiver registered in onCreate and removed in onDestroy.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetWxPayRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值: an amount paid by WeChat or Alipay (order type 0); a paid order opens ChongSuccessActivity.
 */
public class ChongActivity extends BaseActivity {

    EditText money;
    RadioGroup radioGroup;
    private IWXAPI iwxapi;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("充值");
        money = findViewById(R.id.money);
        radioGroup = findViewById(R.id.radioGroup);
        // WeChat is preselected, so the button maps to payType 2 unless the user picks the other
        // button, which maps to 1.
        radioGroup.check(R.id.weichat);
        // The IWXAPI is made once here and reused for every pay() call; isWXAppInstalled and
        // sendReq both go through it.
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
                String amount = money.getText().toString().trim();
                try {
                    // Text that is not a number and amounts of zero or below land in the same
                    // catch, so "" and "-5" both show the toast and send nothing. The trimmed
                    // text, not the parsed double, goes into the order, so "10.50" is sent as
                    // typed.
                    if (Double.parseDouble(amount) <= 0) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    TostUtil.show("请输入正确金额");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // A logged-out user sends an empty userId rather than failing here.
                map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
                map.put("amount", amount);
                map.put("type", "0");
                pay(ChongActivity.this, iwxapi, radioGroup.getCheckedRadioButtonId() == R.id.weichat ? 2 : 1, map, new Runnable() {
                    @Override
                    public void run() {
                        paid();
                    }
                });
            }
        });
        // Registered for the whole life of the screen, so a result broadcast that arrives while
        // another app is in front still reaches paid(); onDestroy must unregister it.
        registerReceiver(receiver, new IntentFilter("REFRESHFINISH"));
    }

    /**
     * Shared end of both routes: ChongSuccessActivity opened without a TYPE extra shows the
     * recharge text, and finishing drops this screen from the back stack.
     */
    void paid() {
        startActivity(new Intent(this, ChongSuccessActivity.class));
        finish();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            paid();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Places the order with WeChat (payType 2: the result comes back as the "REFRESHFINISH"
     * broadcast) or Alipay (payType 1: onPaid runs when PayTask answers "9000").
     */
    static void pay(final Activity activity, final IWXAPI iwxapi, int payType, Map<String, String> order, final Runnable onPaid) {
        // Any payType other than 2 takes the Alipay route, so a caller with a wallet type 3 must
        // handle it before calling.
        if (payType == 2) {
            // Without the WeChat client the order is never sent to the server.
            if (!iwxapi.isWXAppInstalled()) {
                TostUtil.show("请您先安装微信客户端！");
                return;
            }
            TCApplication.api.wechatSaveOrder(order).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetWxPayRsp>(activity) {
                @Override
                protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> rsp) {
                    PayReq request = new PayReq();
                    request.appId = rsp.data.appid;
                    request.partnerId = rsp.data.partnerid;
                    request.prepayId = rsp.data.prepayid;
                    // The package value is fixed; every other field is copied unchanged from the
                    // server's answer.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = rsp.data.noncestr;
                    request.timeStamp = rsp.data.timestamp;
                    request.sign = rsp.data.sign;
                    iwxapi.sendReq(request);
                }

                @Override
                protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> rsp) {
                    TostUtil.show(rsp.message);
                }
            });
            return;
        }
        TCApplication.api.aliSaveOrder(order).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<String>(activity) {
            @Override
            protected void onHandleSuccess(final BaseBeanRsp<String> rsp) {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                // Its result is posted back to the main looper because onPaid starts activities
                // and the toast touches the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> result = new PayTask(activity).payV2(rsp.data, true);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Only resultStatus "9000" counts as paid; any other status, or
                                // none, shows 支付未完成 and leaves the screen open.
                                if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                                    onPaid.run();
                                } else {
                                    TostUtil.show("支付未完成");
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                TostUtil.show(rsp.message);
            }
        });
    }
}
