/*
 * Payment screen that charges an amount taken from Intent extras through the route picked in a
 * radio group: Alipay, WeChat Pay or the user's wallet balance. On creation it loads the wallet
 * balance from the server, both to show it and to gate wallet payments. Enter sends an order
 * request to the server. The Alipay order is then paid on a background thread whose result comes
 * back through MyHandler, while the WeChat order is handed to the WeChat app. A REFRESHFINISH
 * broadcast, registered for in onStart, is also taken as completion. Each success path posts 888
 * on EventBus, opens ChongSuccessActivity with TYPE 3 and finishes.
 */
package com.fenrator.hhh.dvplayer.book;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.wallet.ChongSuccessActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetWxPayRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.wxapi.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShangPayActivity extends BaseActivity {


    /**
     * These views are used right after super.onCreate, so they must be bound by the time it
     * returns.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.paytotal)
    TextView paytotal;
    @BindView(R.id.paytitle)
    TextView paytitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.my_pokage)
    RadioButton my_pokage;
    /**
     * forid is sent as admireUserId in all three order requests. The amount sent is read back from
     * the paytotal text, not taken from getemoney.
     */
    String forid, getemoney, gettitle;
    /**
     * Tags the message that carries the Alipay result, so MyHandler can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI iwxapi;
    public static String REFRESHFINISH = "REFRESHFINISH";
    /**
     * Starts at "0", so a wallet attempt made before the balance loads compares against zero and
     * any positive amount is refused.
     */
    String userAmount = "0";
    /**
     * Built during field initialisation on the main thread, so the handler posts to the main
     * looper.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * onStart runs each time the screen becomes visible; this flag makes registration happen once,
     * and it is never reset.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("支付");
        // Registering the app lets the later sendReq in wxPay hand the payment over to WeChat.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // WeChat is preselected, so pressing enter without touching the group pays through WeChat.
        radioGroup.check(R.id.weichat);
        forid = getIntent().getStringExtra("forid");
        getemoney = getIntent().getStringExtra("money");
        gettitle = getIntent().getStringExtra("title");
        // String concatenation shows a missing extra as the text "null".
        paytotal.setText("" + getemoney);
        paytitle.setText("" + gettitle);
        getUser_2();
    }

    /**
     * Asks the server for user info, sending an empty userId when nobody is logged in. On success
     * it shows the balance on the wallet button and stores it for the check in onViewClicked.
     */
    private void getUser_2() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ?
                TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.<GetUserInfoRsp>toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> o) {
                        TCApplication.logShowObj(o);
                        my_pokage.setText("我的钱包 ¥" + o.data.userAmount);
                        userAmount = o.data.userAmount;
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> o) {
                        TostUtil.show(o.message);
                    }
                });
    }

    @OnClick({R.id.titleback, R.id.enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.enter:
                // A group with no selection returns -1, which matches no case, so enter then does
                // nothing.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.alipay:
                        getaliy();
                        break;
                    case R.id.weichat:
                        // The install check comes before the server order, so no order is created
                        // when WeChat is missing.
                        if (!iwxapi.isWXAppInstalled()) {
                            TostUtil.show("请您先安装微信客户端！");
                            return;
                        }
                        wxPay();
                        break;
                    case R.id.my_pokage:
                        //判断钱包大小
                        if (Double.valueOf(userAmount) >= Double.valueOf(paytotal.getText().toString().trim())) {
                            getpokage();
                        } else {
                            TostUtil.show("余额不足！");
                        }
                        break;
                }
                break;
        }
    }

    //钱包支付
    private void getpokage() {
        // Charges the wallet through userPay with fixed codes type 3, payType 1 and xfType 3.
        // Unlike the other payment routes, it completes within this one server call.
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("type", "3");
        map.put("payAmount", paytotal.getText().toString().trim());
        map.put("payType", "1");
        map.put("xfType", "3");
        map.put("admireUserId", forid);
        TCApplication.api.userPay(map)
                .compose(RetrofitUtils.<GetObjectRsp>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> o) {
                        TCApplication.logShowObj(o);
                        // Broadcasts the Integer 888 on the default EventBus to whatever
                        // subscribers are registered elsewhere.
                        EventBus.getDefault().post(888);
                        Intent intent = new Intent(ShangPayActivity.this, ChongSuccessActivity.class);
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> o) {
                        TostUtil.show(o.message);
                    }
                });
    }

    //支付宝
    private void getaliy() {
        // The server's data string is the signed Alipay order, passed unchanged to alipay().
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", "3");
        map.put("admireUserId", forid);
        TCApplication.api.aliSaveOrder(map)
                .compose(RetrofitUtils.<String>toMain())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> o) {
                        TCApplication.logShowObj(o);
                        alipay(o.data);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> o) {
                        TostUtil.show(o.message);
                    }
                });
    }

    /**
     * The server creates the WeChat prepay order. Its fields are copied into a PayReq, and
     * packageValue is the fixed "Sign=WXPay" that WeChat app payments expect.
     */
    private void wxPay() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", "3");
        map.put("admireUserId", forid);
        TCApplication.api.wechatSaveOrder(map)
                .compose(RetrofitUtils.<GetWxPayRsp>toMain())
                .subscribe(new BaseObserver<GetWxPayRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> o) {
                        TCApplication.logShowObj(o);
                        PayReq req = new PayReq();
                        req.appId = o.data.appid;
                        req.partnerId = o.data.partnerid;
                        req.prepayId = o.data.prepayid;
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = o.data.noncestr;
                        req.timeStamp = o.data.timestamp;
                        req.sign = o.data.sign;
                        // Only hands the request to the WeChat app; no result is read here, and
                        // the screen stays open.
                        iwxapi.sendReq(req);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> o) {
                        TostUtil.show(o.message);
                    }
                });
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The result
     * map is then posted to the main thread, where finish and startActivity are called.
     */
    protected void alipay(String payInfo) {
        final String orderInfo = payInfo;   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShangPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only SDK_PAY_FLAG messages are acted on; any other what value is ignored.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        EventBus.getDefault().post(888);
                        // finish only marks the activity to close, so starting the next activity
                        // afterwards still works.
                        finish();
                        Intent intent = new Intent(ShangPayActivity.this, ChongSuccessActivity.class);
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shang_pay;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESHFINISH);
        // RECEIVER_NOT_EXPORTED exists from API 33, where it limits delivery to broadcasts from
        // this app; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Any REFRESHFINISH broadcast is treated as a completed payment, with the same steps as an
     * Alipay 9000 result.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(888);
            finish();
            Intent intent1 = new Intent(ShangPayActivity.this, ChongSuccessActivity.class);
            intent1.putExtra("TYPE", 3);
            startActivity(intent1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onStart. Clearing the handler drops a pending
        // Alipay result, so it cannot act on a destroyed activity.
        unregisterReceiver(receiver);
        mHandler.removeCallbacksAndMessages(null);
    }
}
