/*
 * Pays for an order whose amount and title come from the launching intent, using one of four
 * routes: a chosen coupon, the wallet balance, Alipay or WeChat Pay. onViewClicked picks the
 * route. The coupon and wallet routes call userPay directly, while Alipay and WeChat first ask the
 * server for an order and then pass it to the payment SDK. userPay success always opens
 * ChongSuccessActivity. An Alipay "9000" result on MyHandler, or a REFRESHFINISH broadcast, ends
 * the screen and then either posts 405 on EventBus when payType is 2 or opens
 * ChongSuccessActivity.
 */
package com.fenrator.hhh.dvplayer.book;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CountDownMinView;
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

public class OrderPayActivity extends BaseActivity {
    TextView title;
    TextView quan;
    TextView paytitle;
    TextView paytotal;
    RadioButton my_pokage;
    RadioGroup radioGroup;
    CountDownMinView mTimerMin;
    /**
     * type hides the coupon row when it is 1 and is passed on to ChongSuccessActivity; payType is
     * sent to the server as "type" and selects the EventBus ending when it is 2.
     */
    int type, payType = 1;
    /**
     * userAmount starts at "0", so the wallet check treats the balance as zero until getUser_2
     * returns.
     */
    String getemoney, gettitle, userAmount = "0";
    long time;
    private IWXAPI iwxapi;
    /**
     * Stops a second registration when onStart runs again after the activity has been stopped and
     * restarted.
     */
    private boolean receiverRegistered;
    /**
     * Coupon id returned by MyTicketActivity; while it is set, the confirm button pays with the
     * coupon whatever route is checked.
     */
    private String ticketId;

    /**
     * Broadcast action that this screen treats as a finished payment; the receiver is registered
     * for it in onStart.
     */
    public static String REFRESHFINISH = "REFRESHFINISH";
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("支付");
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // WeChat is checked by default, so confirming without touching the radio group takes the
        // WeChat route.
        radioGroup.check(R.id.weichat);
        type = getIntent().getIntExtra("TYPE", 0);
        payType = getIntent().getIntExtra("PAYTYPE", 1);
        getemoney = getIntent().getStringExtra("money");
        gettitle = getIntent().getStringExtra("title");

        // Concatenating with "" shows the text "null" when an extra is missing, instead of
        // throwing.
        paytotal.setText("" + getemoney);
        paytitle.setText("" + gettitle);
        quan.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        getUser_2();
    }

    private void getUser_2() {
        Map<String, String> map = new HashMap<>();
        // With no logged-in user an empty id is sent, so this request still goes out.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetUserInfoRsp>(OrderPayActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> baseBean) {
                TCApplication.logShowObj(baseBean);
                my_pokage.setText("我的钱包 ¥" + baseBean.data.userAmount);
                // The balance stays a string and is parsed only when the wallet route is
                // confirmed.
                userAmount = baseBean.data.userAmount;
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> baseBean) {
                TostUtil.show(baseBean.message);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.titleback:
                finish();
                break;
            case R.id.enter:
                if (!TextUtils.isEmpty(ticketId)) { // a chosen coupon pays the order, whichever way is checked
                    getpokage();
                    break;
                }
                // Without a coupon the checked button picks the route; if none of the three is
                // checked, nothing happens.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.weichat:
                        // WeChat Pay needs the client app, so no server order is created when it
                        // is missing.
                        if (!iwxapi.isWXAppInstalled()) {
                            TostUtil.show("请您先安装微信客户端！");
                            return;
                        }
                        wxPay();
                        break;
                    case R.id.alipay:
                        getaliy();
                        break;
                    case R.id.my_pokage:
                        // Both texts are parsed as doubles. For example, a balance of "50.00"
                        // against a total of "49.9" passes, and "10" against "49.9" shows the
                        // shortfall toast. Both texts must be numeric for Double.valueOf to
                        // succeed.
                        if (Double.valueOf(userAmount) >= Double.valueOf(paytotal.getText().toString().trim()))
                            getpokage();
                        else TostUtil.show("余额不足！");
                        break;
                }
                break;
            case R.id.quan:
                // The coupon comes back in onActivityResult, which checks only the result code and
                // not this request code.
                startActivityForResult(new Intent(OrderPayActivity.this, MyTicketActivity.class), 4);
                break;
        }
    }

    private void getpokage() {
        Map map = new HashMap<>();
        // Requires a logged-in user, because getuserLogin() is dereferenced here without a null
        // check.
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("type", payType + "");
        map.put("payAmount", paytotal.getText().toString().trim());
        if (!TextUtils.isEmpty(ticketId)) map.put("userCouponId", ticketId);
        // The map's "type" carries this class's payType field, while the "payType" key names the
        // method. For example, with ticketId set, userCouponId is added and payType is "2";
        // otherwise it is "1", the wallet.
        map.put("payType", TextUtils.isEmpty(ticketId) ? "1" : "2");
        TCApplication.api.userPay(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(OrderPayActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBean) {
                TCApplication.logShowObj(baseBean);
                // Unlike the Alipay and broadcast paths, this always opens the success screen,
                // whatever payType is.
                Intent intent = new Intent(OrderPayActivity.this, ChongSuccessActivity.class);
                intent.putExtra("TYPE", type);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBean) {
                TostUtil.show(baseBean.message);
                ticketId = null; // a refused coupon is let go, so the other ways can pay
                quan.setText("优惠劵");
            }
        });
    }

    private void getaliy() {
        Map map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        // The Alipay and WeChat orders send the same three fields; only the endpoint and the reply
        // type differ.
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", payType + "");
        TCApplication.api.aliSaveOrder(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<String>(OrderPayActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> baseBean) {
                TCApplication.logShowObj(baseBean);
                // The server's reply is the order string passed unchanged to the Alipay SDK.
                alipay(baseBean.data);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> baseBean) {
                TostUtil.show(baseBean.message);
            }
        });
    }

    private void wxPay() {
        Map map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", payType + "");
        TCApplication.api.wechatSaveOrder(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetWxPayRsp>(OrderPayActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> baseBean) {
                TCApplication.logShowObj(baseBean);
                PayReq request = new PayReq();
                request.appId = baseBean.data.appid;
                request.partnerId = baseBean.data.partnerid;
                request.prepayId = baseBean.data.prepayid;
                // The only fixed field; every other field of the request is copied from the
                // server's reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = baseBean.data.noncestr;
                request.timeStamp = baseBean.data.timestamp;
                request.sign = baseBean.data.sign;
                // sendReq only hands the request to WeChat, and this class learns of a finished
                // payment only through the REFRESHFINISH receiver.
                iwxapi.sendReq(request);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> baseBean) {
                TostUtil.show(baseBean.message);
            }
        });
    }
    /**
     * Splits a count of seconds into minutes and seconds for the countdown view. For example, 125
     * gives 2 minutes and 5 seconds. Any exception during setup is swallowed, and the timer is
     * started anyway.
     */
    void dateminus(long time) {
        TCApplication.logShow(time + "====ttttt");
        try {
            long min = time / 60;
            long sec = time - min * 60;
            System.out.println(min + "分" + sec + "秒");
            mTimerMin.initTime(0, min, sec);
            mTimerMin.setOnTimeCompleteListener(new CountDownMinView.OnTimeCompleteListener() {
                @Override
                public void onTimeComplete() {
                    TostUtil.show("订单超时!");
                }
            });

        } catch (Exception e) {
        }
        mTimerMin.start();

    }
    protected void alipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 must not run on the main thread, so it runs on a new thread and returns
                // its result map through mHandler.
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESHFINISH);
        if (!receiverRegistered) {
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Any broadcast with the REFRESHFINISH action ends the screen. finish() comes first, but the
     * event or the success screen is still sent afterwards.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
            if (payType == 2)
                EventBus.getDefault().post(405);
            else {
                Intent intent1 = new Intent(OrderPayActivity.this, ChongSuccessActivity.class);
                intent1.putExtra("TYPE", type);
                startActivity(intent1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Drops any pending Alipay result so that handleMessage cannot act after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private MyHandler mHandler = new MyHandler(this);
    private static final int SDK_PAY_FLAG = 1;

    /**
     * As a non-static inner class, it calls the activity's finish and startActivity directly
     * through the outer instance.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<>(activity);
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
                        finish();
                        // Same ending as the REFRESHFINISH receiver: payType 2 notifies EventBus
                        // subscribers with 405, and other values open the success screen.
                        if (payType == 2)
                            EventBus.getDefault().post(405);
                        else {
                            Intent intent = new Intent(OrderPayActivity.this, ChongSuccessActivity.class);
                            intent.putExtra("TYPE", type);
                            startActivity(intent);
                        }

                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a coupon. Its id is stored for the next confirm, and its "result"
        // label replaces the coupon row's text.
        if (resultCode == RESULT_OK) {
            ticketId = data.getStringExtra("ticketId");
            String result = data.getStringExtra("result");
            quan.setText(result);
        }
    }
}
