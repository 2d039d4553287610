/*
 * Takes payment for one investment item described by the launching Intent, by WeChat, Alipay,
 * wallet balance or a coupon picked in MyTicketActivity. onCreate shows the amount and title and
 * loads the wallet balance into userAmount, and the confirm button then picks a route in
 * onViewClicked. The WeChat and Alipay routes first ask the server to create an order and pass its
 * data to the payment SDK, while the wallet and coupon routes charge through userPay directly.
 * Wallet and coupon success always opens ChongSuccessActivity. Alipay code 9000 and a
 * REFRESHFINISH broadcast end the screen and either post an EventBus event when payType is 2 or
 * open that same activity.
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

public class TouZiOrderPayActivity extends BaseActivity {
    /**
     * Action that the receiver listens for. From API 33 the receiver is registered as not
     * exported, so on those versions only broadcasts from this app reach it.
     */
    public static String REFRESHFINISH = "REFRESHFINISH";
    /**
     * Message code that carries an Alipay result from the worker thread to MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    TextView title;
    TextView quan;
    TextView paytotal;
    TextView paytitle;
    RadioGroup radioGroup;
    CountDownMinView mTimerMin;
    RadioButton my_pokage;
    /**
     * Set together with amount in onActivityResult. While it is non-empty, the confirm button pays
     * by coupon and ignores the radio group.
     */
    private String ticketId;
    int type;
    private String amount;
    /**
     * Comes from the PAYTYPE extra, with 1 as the default. It is sent as "type" in every order
     * request, and the value 2 switches the Alipay and broadcast success path to an EventBus post.
     */
    int payType = 1;
    String getemoney;
    String gettitle;
    String touziId;
    /**
     * Wallet balance as text. It stays "0" until getUser_2 returns, so until then the wallet check
     * passes only when the total is zero or less.
     */
    String userAmount = "0";
    long time;
    private IWXAPI iwxapi;
    /**
     * Keeps onStart, which runs again after each onStop, from registering the receiver a second
     * time. It is unregistered only in onDestroy.
     */
    private boolean receiverRegistered;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("支付");
        // This one registered instance serves both the install check in onViewClicked and sendReq
        // in wxPay.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // WeChat starts selected. Picking a coupon later clears every selection.
        radioGroup.check(R.id.weichat);
        type = getIntent().getIntExtra("TYPE", 0);
        touziId = getIntent().getStringExtra("ID");

        payType = getIntent().getIntExtra("PAYTYPE", 1);
        getemoney = getIntent().getStringExtra("money");
        gettitle = getIntent().getStringExtra("title");
        // paytotal is the amount charged. Every request and every balance check reads it back from
        // this text, and a missing "money" extra shows as the text "null".
        paytotal.setText(getemoney + "");
        paytitle.setText(gettitle + "");
        getUser_2();
    }

    /**
     * Sends an empty userId when nobody is logged in. On success the balance is shown on the
     * wallet button and kept in userAmount, and on an empty response the server message is shown
     * instead.
     */
    private void getUser_2() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetUserInfoRsp>>toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(TouZiOrderPayActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        my_pokage.setText("我的钱包 ¥" + baseBeanRsp.data.userAmount);
                        userAmount = baseBeanRsp.data.userAmount;

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.quan:
                // The request code 4 is not checked in onActivityResult, which only tests for
                // RESULT_OK.
                startActivityForResult(new Intent(TouZiOrderPayActivity.this, MyTicketActivity.class), 4);
                break;
            case R.id.enter:
                // A chosen coupon takes priority over whichever payment button is selected.
                if (TextUtils.isEmpty(ticketId)) {
                    // After a coupon is picked, clearCheck leaves the id at -1. In that state no
                    // case matches and nothing happens until a button is selected again.
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.weichat:
                            if (iwxapi.isWXAppInstalled()) {
                                wxPay();
                            } else {
                                TostUtil.show("请您先安装微信客户端！");
                            }
                            break;
                        case R.id.alipay:
                            getaliy();
                            break;
                        case R.id.my_pokage:
                            // Compares as doubles. For example, a balance of "50.00" and a total
                            // of "30" gives 50.0 >= 30.0, so the wallet pays with no coupon id.
                            if (Double.valueOf(userAmount) >= Double.valueOf(paytotal.getText().toString().trim())) {
                                getpokage("");
                            } else {
                                TostUtil.show("余额不足！");
                            }
                            break;
                    }
                } else {
                    // paytotal was set in onActivityResult. Coupon 20 on price 30 leaves "30" and
                    // fails, coupon 50 leaves "0.0" and passes, and coupon 30 leaves "30" and
                    // passes as equal.
                    if (Double.valueOf(amount) >= Double.valueOf(paytotal.getText().toString().trim())) {
                        getpokage(ticketId);
                    } else {
                        TostUtil.show("优惠券不足以支付，请选择其他支付方式！");
                        // Re-enables the group's second child and clears the coupon state, so the
                        // next confirm goes through the radio choice.
                        radioGroup.getChildAt(1).setEnabled(true);
                        ticketId = "";
                        amount = "";
                        quan.setText("优惠劵");
                    }
                }
                break;
        }
    }

    /**
     * With an empty id it charges the wallet with payType "1". Otherwise it adds userCouponId and
     * sends payType "2", and xfType is always "2".
     */
    private void getpokage(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        if (!TextUtils.isEmpty(id)) {
            map.put("userCouponId", id);
        }
        map.put("type", payType + "");
        map.put("payAmount", paytotal.getText().toString().trim());
        map.put("payType", TextUtils.isEmpty(id) ? "1" : "2");
        map.put("xfType", "2");
        map.put("investmentId", touziId);
        TCApplication.api.userPay(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(TouZiOrderPayActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        Intent intent = new Intent(TouZiOrderPayActivity.this, ChongSuccessActivity.class);
                        intent.putExtra("TYPE", type);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    /**
     * Asks the server to create an Alipay order for the shown total. The returned string is passed
     * unchanged to alipay as the order info.
     */
    private void getaliy() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", payType + "");
        map.put("investmentId", touziId);
        TCApplication.api.aliSaveOrder(map)
                .compose(RetrofitUtils.<BaseBeanRsp<String>>toMain())
                .subscribe(new BaseObserver<String>(TouZiOrderPayActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        alipay(baseBeanRsp.data);


                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    /**
     * Fills a PayReq from the server's prepay fields with the package value fixed to "Sign=WXPay"
     * and hands it to WeChat. Nothing in this method waits for the payment outcome.
     */
    private void wxPay() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("amount", paytotal.getText().toString().trim());
        map.put("type", payType + "");
        map.put("investmentId", touziId);
        TCApplication.api.wechatSaveOrder(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetWxPayRsp>>toMain())
                .subscribe(new BaseObserver<GetWxPayRsp>(TouZiOrderPayActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> gerWxPayRspBaseBeanRsp) {
                        TCApplication.logShowObj(gerWxPayRspBaseBeanRsp);
                        PayReq request = new PayReq();
                        request.appId = gerWxPayRspBaseBeanRsp.data.appid;
                        request.partnerId = gerWxPayRspBaseBeanRsp.data.partnerid;
                        request.prepayId = gerWxPayRspBaseBeanRsp.data.prepayid;
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = gerWxPayRspBaseBeanRsp.data.noncestr;
                        request.timeStamp = gerWxPayRspBaseBeanRsp.data.timestamp;
                        request.sign = gerWxPayRspBaseBeanRsp.data.sign;
                        iwxapi.sendReq(request);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> gerWxPayRspBaseBeanRsp) {
                        TostUtil.show(gerWxPayRspBaseBeanRsp.message);

                    }
                });
    }

    /**
     * Splits a count of seconds for the countdown. For example, 125 gives min 2 and ss 5, and then
     * initTime(0, 2, 5) is called. Any exception during setup is swallowed, yet start still runs.
     */
    void dateminus(long date) {
        TCApplication.logShow(date + "====ttttt");

        try {
            long min = date / 60;
            long ss = date - (60 * min);
            System.out.println(min + "分" + ss + "秒");

            mTimerMin.initTime(0L, min, ss);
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

    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    protected void alipay(final String payInfo) {
        // payV2 blocks until the user finishes, so it runs on a new thread, and the second
        // argument asks the SDK for its loading view. The result map reaches the main thread
        // through mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TouZiOrderPayActivity.this);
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

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Wraps each SDK_PAY_FLAG result in PayResult. Any status other than 9000 is ignored and
     * leaves the screen open.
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
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        finish();
                        // Posts the integer 405 on the default EventBus instead of opening the
                        // success screen.
                        if (payType == 2) {
                            EventBus.getDefault().post(405);
                        } else {
                            Intent intent = new Intent(TouZiOrderPayActivity.this, ChongSuccessActivity.class);
                            intent.putExtra("TYPE", type);
                            startActivity(intent);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESHFINISH);
        if (!receiverRegistered) {
            // Runtime receivers on newer Android versions must declare whether they are exported,
            // which this branch does from API 33 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Any REFRESHFINISH broadcast, whatever its extras, ends this screen and takes the same
     * success step as Alipay status 9000.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
            if (payType == 2) {
                EventBus.getDefault().post(405);
            } else {
                Intent intent1 = new Intent(TouZiOrderPayActivity.this, ChongSuccessActivity.class);
                intent1.putExtra("TYPE", type);
                startActivity(intent1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Drops any pending Alipay result so handleMessage does not act on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the data must carry the "ticketId", "amount" and "result" extras.
        if (resultCode == Activity.RESULT_OK) {
            ticketId = data.getStringExtra("ticketId");
            amount = data.getStringExtra("amount");
            String title = data.getStringExtra("result");
            quan.setText(title + " ¥" + amount);
            // Coupon value minus price. For example, coupon 50 on price 30 gives 20 > 0 and shows
            // "0.0", while coupon 20 gives -10 and keeps "30".
            double price = Double.parseDouble(amount) - Double.parseDouble(getemoney);
            paytotal.setText(price > 0 ? "0.0" : getemoney);
            // With nothing checked, the next confirm uses the coupon path.
            radioGroup.clearCheck();
        }
    }
}
