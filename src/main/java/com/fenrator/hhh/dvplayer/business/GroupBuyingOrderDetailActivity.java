/*
 * Shows the confirmation screen for buying one product, either directly, in a 3-, 5- or 10-person
 * group, or by bargaining, and carries the purchase through ordering and payment. onCreate reads
 * the purchase mode from the intent, sets the labels and loads the default address. Each onResume
 * reloads the user's phone and the product's prices. The confirm button either creates a bargain
 * order at once or opens a pay dialog. The choice in that dialog selects an order-creation call,
 * whose result goes through setPayType to WeChat, Alipay or balance payment. Every successful path
 * ends in startAct, which is also reached from the REFRESHFINISH broadcast and from the Alipay
 * result handler; orderId, orderNum, price, aresId and dialog are the state these steps share.
 */
package com.fenrator.hhh.dvplayer.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.GoodsOrderPayDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddItemGroup;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGoodsItemDetailsRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetWxPayRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.DoubleUtil;
import com.fenrator.hhh.dvplayer.wxapi.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 类描述:开团/团购/秒杀/砍价/货物订单界面
 */
public class GroupBuyingOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleback)
    TextView titleback;

    /**
     * Filled from the server's productOrder by setPayType or by the order-creation callbacks, then
     * forwarded by startAct to the next screen.
     */
    String orderId;//订单id
    String orderNum;//订单num
    /**
     * Comes from the default-address lookup or from the address screens' result; the confirm
     * button refuses to go on while it is empty.
     */
    String aresId;//地址id
    String productId;//商品id
    /**
     * This default is overwritten in onCreate by the intent extra, which is null when the caller
     * omits it; every test is written as "x".equals(field), so a null value falls through to the
     * else branches.
     */
    String groupBuyingType = "1";//0:10人团 1:直接购买 3:3人团 5:5人团 10:砍价
    /**
     * Chooses the server call made after the pay dialog: "1" goes to addItemGroup, "3" to
     * addItemGroupUser, and anything else to toItemOrder; "1" together with groupBuyingType "10"
     * is the bargain path.
     */
    String groupType = "2";
    /**
     * Id of an existing group to join; it is read only on the groupType "3" path, where an empty
     * value makes the dialog choice do nothing.
     */
    String openGroupId;
    /**
     * These share ids are sent to the server as empty strings when they are blank.
     */
    String shareUserId = "";
    String shareId = "";

    /**
     * Decimal string for the chosen buy way, parsed out of the product's buyWay in getData and
     * passed to the pay dialog; it stays "0.00" until that response arrives.
     */
    String price = "0.00";

    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.groupType1)
    TextView groupType1;
    @BindView(R.id.groupMsgType)
    TextView groupMsgType;
    @BindView(R.id.groupMsgType1)
    TextView groupMsgType1;
    @BindView(R.id.groupBuyingConfirm)
    TextView groupBuyingConfirm;
    @BindView(R.id.nameAddress)
    TextView nameAddress;
    @BindView(R.id.phoneAddress)
    TextView phoneAddress;
    @BindView(R.id.deliveryAddress)
    TextView deliveryAddress;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;
    @BindView(R.id.layoutAres)
    LinearLayout layoutAres;
    @BindView(R.id.layoutAres1)
    LinearLayout layoutAres1;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goodsMsg)
    TextView goodsMsg;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice3)
    TextView goodsPrice3;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.goodsPrice1Key)
    TextView goodsPrice1Key;
    @BindView(R.id.goodsPrice1)
    TextView goodsPrice1;
    @BindView(R.id.goodsPriceMaxMsg)
    TextView goodsPriceMaxMsg;
    /**
     * Created in onCreate; used to check that WeChat is installed and to send the PayReq.
     */
    private IWXAPI iwxapi;
    /**
     * Keeps onStart from registering the receiver again each time the activity is restarted.
     */
    private boolean receiverRegistered;
    /**
     * Comma-separated list of "type:price" pairs taken from the product response.
     */
    String buyWay = "";

    /**
     * Passed to the pay dialog; getUser_2 replaces it with the account from the user info.
     */
    String phone = "13888888888";

    /**
     * Kept as a field so that the failure callbacks and startAct can dismiss the dialog that is
     * currently open.
     */
    GoodsOrderPayDialog dialog = null;

    /**
     * Created during construction on the main thread, so the Alipay results posted from the pay
     * thread are handled on the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_group_buying_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("订单详情");
        // The WeChat handle must be registered with the app id before isWXAppInstalled and sendReq
        // are used in setPayType and wxPay.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");


        productId = getIntent().getStringExtra("PRODUCT_ID");
        groupBuyingType = getIntent().getStringExtra("GROUP_BUYING_TYPE");
        groupType = getIntent().getStringExtra("GROUP_TYPE");
        openGroupId = getIntent().getStringExtra("OPEN_GROUP_ID");
        shareUserId = getIntent().getStringExtra("SHARE_USER_ID");
        shareId = getIntent().getStringExtra("SHARE_ID");
        // The order of these tests matters: groupBuyingType "0", "3" and "5" are matched alone,
        // while the bargain labels need groupType "1" as well; for example groupType "2" with
        // groupBuyingType "10" gets the direct-buy labels.
        if ("0".equals(groupBuyingType)) {
            groupType1.setText("10人团");
            groupMsgType.setText("10人开团");
            groupMsgType1.setText("实付款: ");
        } else if ("3".equals(groupBuyingType)) {
            groupType1.setText("3人团");
            groupMsgType.setText("3人开团");
            groupMsgType1.setText("实付款: ");
        } else if ("5".equals(groupBuyingType)) {
            groupType1.setText("5 人团");
            groupMsgType.setText("5人开团");
            groupMsgType1.setText("实付款: ");
        } else if ("1".equals(groupType) && "10".equals(groupBuyingType)) {
            groupType1.setVisibility(View.GONE);
            groupMsgType.setText("砍价购买");
            groupMsgType1.setText("每邀请一位好友帮忙砍价优惠:");
        } else {
            groupType1.setVisibility(View.GONE);
            groupMsgType.setText("直接购买");
            groupMsgType1.setText("实付款: ");
        }
        // The button text depends on groupType; groupType "1" with any groupBuyingType other than
        // "10" keeps the text from the layout.
        if ("2".equals(groupType)) {
            groupBuyingConfirm.setText("提交订单");
            groupBuyingConfirm.setBackgroundColor(getResources().getColor(R.color.goods_confirm_yellow));
        } else if ("3".equals(groupType)) {
            groupBuyingConfirm.setText("拼团购买");
        } else if ("1".equals(groupType) && "10".equals(groupBuyingType)) {
            groupBuyingConfirm.setText("提交订单");
            groupBuyingConfirm.setBackgroundColor(getResources().getColor(R.color.goods_confirm_purplish_red));
        }


        // The default address is fetched only once here; later changes arrive through
        // onActivityResult.
        getDefaultAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after the WeChat or Alipay app, so
        // price and phone are recomputed before the next dialog is built.
        getUser_2();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TCApplication.logShowObj("requestCode " + requestCode + "  resultCode " + resultCode);
        // Both address screens are started with request code 2, and a result code of 2 means an
        // address id was sent back.
        if (resultCode == 2) {
            //获取ID
            if (requestCode == 2 || requestCode == 2) {
                aresId = data.getStringExtra("aresId");
                TCApplication.logShowObj("aresId  " + aresId + "  requestCode " + requestCode);
                if (!StringUtils.isEmptyNew(aresId)) {
                    // The id alone is not enough for the card, so the full address is fetched to
                    // fill in name, phone and area.
                    getAddress(aresId);
                }
            }
        }
    }

    @OnClick({R.id.titleback, R.id.groupBuyingConfirm, R.id.layoutAddress, R.id.layoutGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.groupBuyingConfirm:
                // The address is checked before the product, so a missing address is reported
                // first.
                if (StringUtils.isEmptyNew(aresId)) {
                    TostUtil.show("请选择收货地址");
                    return;
                }
                if (StringUtils.isEmptyNew(productId)) {
                    TostUtil.show("获取商品信息失败, 请重新选择商品");
                    return;
                }
                // A bargain order is created at once with payType 3 and orderType "2" and no
                // dialog; for this orderType, toItemOrder goes to startAct instead of paying.
                if ("1".equals(groupType) && "10".equals(groupBuyingType)) {
                    toItemOrder(3, "2");
                } else {
                    showDialog();
                }
                break;
            case R.id.layoutAddress:
                // With no address yet, AddressActivity is opened to create one; otherwise the list
                // is opened to pick one. Both report back through onActivityResult.
                if (StringUtils.isEmptyNew(aresId)) {
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("ADDRESS", "ADDRESS");
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("ADDRESS_LIST", "ADDRESS_LIST");
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.layoutGoods:
                // For groupType "1" the "orderPaySuccess" event is posted before this screen
                // closes and the product detail screen opens.
                if ("1".equals(groupType)) {
                    EventBus.getDefault().post("orderPaySuccess");
                }
                finish();
                Intent intent = new Intent(this, TodpTuiJianItemDetailsActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new dialog on each call; price and phone are passed as the values they hold at that
     * moment.
     */
    private  void showDialog() {
        dialog = new GoodsOrderPayDialog(this, price, phone, new GoodsOrderPayDialog.payListener() {
            @Override
            public void pay(int payType) {
                TCApplication.logShowObj("付款方式:" + payType);
                TCApplication.logShowObj("付款方式 groupType :" + groupType);
                // The payType chosen in the dialog is passed on to whichever order call runs, and
                // that call's response goes to setPayType.
                if ("1".equals(groupType)) {
                    addItemGroup(payType);
                } else if ("3".equals(groupType)) {
                    // When openGroupId is empty no request is made and the dialog stays open.
                    if (!StringUtils.isEmptyNew(openGroupId)) {
                        addItemGroupUser(payType);
                    }
                } else {
                    toItemOrder(payType, "1");
                }

            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * The address is only displayed here; aresId has already been set from the activity result.
     */
    private void getAddress(String aresId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("id", aresId);
        TCApplication.api.findOrderAddressDetail(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        // A missing address or an empty id shows the empty-address layout, and the
                        // filled card is hidden.
                        if (rsp.data.orderAddress == null || StringUtils.isEmptyNew(rsp.data.orderAddress.id)) {
                            layoutAres.setVisibility(View.GONE);
                            layoutAres1.setVisibility(View.VISIBLE);
                        } else {
                            nameAddress.setText(rsp.data.orderAddress.name);
                            phoneAddress.setText(rsp.data.orderAddress.tel);
                            deliveryAddress.setText(rsp.data.orderAddress.area + rsp.data.orderAddress.info);
                            layoutAres1.setVisibility(View.GONE);
                            layoutAres.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> rsp) {
                        TostUtil.show(rsp.message);
                        layoutAres.setVisibility(View.GONE);
                        layoutAres1.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Sets aresId only when the server returns an address with an id; otherwise the empty-address
     * layout is shown and the confirm button will ask for an address.
     */
    private void getDefaultAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.selectAddressDefault(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAddressRsp>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressRsp> rsp) {
                        TCApplication.logShowObj(rsp.data);
                        if (rsp.data.orderAddress == null || StringUtils.isEmptyNew(rsp.data.orderAddress.id)) {
                            layoutAres.setVisibility(View.GONE);
                            layoutAres1.setVisibility(View.VISIBLE);
                        } else {
                            nameAddress.setText(rsp.data.orderAddress.name);
                            phoneAddress.setText(rsp.data.orderAddress.tel);
                            deliveryAddress.setText(rsp.data.orderAddress.area + rsp.data.orderAddress.info);
                            aresId = rsp.data.orderAddress.id;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressRsp> rsp) {
                        layoutAres.setVisibility(View.GONE);
                        layoutAres1.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * Opens a new group. groupBuyingType is sent as the "groupType" parameter and payType is sent
     * with the request.
     */
    private void addItemGroup(int payType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("productId", productId);
        params.put("groupType", groupBuyingType);
        params.put("orderAddressId", aresId);
        params.put("payType", "" + payType);
        params.put("shareUserId", !StringUtils.isEmptyNew(shareUserId) ? shareUserId : "");
        params.put("shareId", !StringUtils.isEmptyNew(shareId) ? shareId : "");
        TCApplication.api.addItemGroup(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAddItemGroup>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TCApplication.logShowObj(rsp.data);
                        TCApplication.logShowObj("id " + (rsp.data.productOrder != null ? rsp.data.productOrder.id : null));
                        // usePay "1" continues to payment and "0" ends at once through startAct.
                        // Any other value, or a missing order, does nothing and leaves the dialog
                        // open.
                        if (rsp.data.productOrder != null && !StringUtils.isEmptyNew(rsp.data.productOrder.id) && "1".equals(rsp.data.productOrder.usePay)) {
                            setPayType(payType, rsp.data.productOrder.id, rsp.data.productOrder.orderNum);
                        } else if (rsp.data.productOrder != null && !StringUtils.isEmptyNew(rsp.data.productOrder.id) && "0".equals(rsp.data.productOrder.usePay)) {
                            orderId = rsp.data.productOrder.id;
                            orderNum = rsp.data.productOrder.orderNum;
                            startAct();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TostUtil.show(rsp.message);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Joins the group in openGroupId. Only the user, the group and the address are sent; payType
     * is used only after the response arrives.
     */
    private void addItemGroupUser(int payType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("openGroupId", openGroupId);
        params.put("orderAddressId", aresId);

        TCApplication.api.addItemGroupUser(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAddItemGroup>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TCApplication.logShowObj(rsp.data);
                        if (rsp.data.productOrder != null && !StringUtils.isEmptyNew(rsp.data.productOrder.id)) {
                            setPayType(payType, rsp.data.productOrder.id, rsp.data.productOrder.orderNum);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TostUtil.show(rsp.message);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * orderTypeC "1" comes from the dialog and leads to payment; "2" comes from the bargain button
     * and leads straight to startAct with the new order id.
     */
    private void toItemOrder(int payType, String orderTypeC) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("productId", productId);
        params.put("orderAddressId", aresId);
        params.put("orderType", orderTypeC);
        params.put("shareUserId", !StringUtils.isEmptyNew(shareUserId) ? shareUserId : "");
        params.put("shareId", !StringUtils.isEmptyNew(shareId) ? shareId : "");

        TCApplication.api.toItemOrder(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAddItemGroup>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TCApplication.logShowObj(rsp.data);
                        if (rsp.data.productOrder != null && !StringUtils.isEmptyNew(rsp.data.productOrder.id)) {
                            orderId = rsp.data.productOrder.id;
                            orderNum = rsp.data.productOrder.orderNum;
                            if ("1".equals(orderTypeC)) {
                                setPayType(payType, rsp.data.productOrder.id, rsp.data.productOrder.orderNum);
                            } else {
                                startAct();
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddItemGroup> rsp) {
                        TostUtil.show(rsp.message);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * orderId and orderNum are stored before the dispatch so that startAct has them however the
     * payment completes, including through the broadcast. Pay types other than 1, 2 and 3 are
     * ignored.
     */
    private void setPayType(int payType, String id, String orderNum_) {
        this.orderId = id;
        this.orderNum = orderNum_;
        switch (payType) {
            case 1:
                //微信支付
                if (!iwxapi.isWXAppInstalled()) {
                    // Returning here leaves the order created but unpaid, with the dialog still
                    // open.
                    TostUtil.show("请您先安装微信客户端！");
                    return;
                }
                wxPay(id);
                break;
            case 2:
                //支付宝
                getaliy(id);
                break;
            case 3:
                //余额支付
                getpokage(id);
                break;
            default:
                break;
        }
    }

    /**
     * Balance payment is settled by one server call, and success goes straight to startAct. This
     * call, like getaliy and wxPay, reads getuserLogin().id without the null check used elsewhere.
     */
    private void getpokage(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin().id);
        params.put("orderId", id);
        TCApplication.api.buyUserPay(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        startAct();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * The server's data string is handed unchanged to the Alipay SDK as the order info.
     */
    private void getaliy(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin().id);
        params.put("orderId", id);
        TCApplication.api.buyAliSaveOrder(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        TCApplication.logShowObj(rsp);
                        alipay(rsp.data);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Message code that marks an Alipay result in MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread, and its
     * result map is sent to mHandler to be handled on the main thread.
     */
    protected void alipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GroupBuyingOrderDetailActivity.this);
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
     * handleMessage calls startAct of the enclosing activity instance; onDestroy removes any
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        // 弱引用 activity
        private WeakReference<Activity> mActivityReference;

        // 构造器
        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            // Only result status "9000" moves on to startAct; any other status leaves the screen
            // as it is.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    startAct();
                }
            }
        }

    }

    /**
     * 微信支付
     * @param id
     */
    private void wxPay(String id) {
        // The server supplies the prepay fields, which are copied into a PayReq together with the
        // fixed package value "Sign=WXPay". This method only launches WeChat; within this class,
        // completion is handled only by the REFRESHFINISH receiver.
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin().id);
        params.put("orderId", id);
        TCApplication.api.buyWechatSaveOrder(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetWxPayRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetWxPayRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        PayReq request = new PayReq();//调用微信支付api
                        request.appId = rsp.data.appid;
                        request.partnerId = rsp.data.partnerid;
                        request.prepayId = rsp.data.prepayid;
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = rsp.data.noncestr;
                        request.timeStamp = rsp.data.timestamp;
                        request.sign = rsp.data.sign;
                        iwxapi.sendReq(request);//发送调起微信的请求
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetWxPayRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }

                });
    }

    /**
     * The receiver is registered once per activity. On Android 13 and later, registerReceiver
     * requires an export flag, and RECEIVER_NOT_EXPORTED keeps other apps from triggering it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESHFINISH);
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Any REFRESHFINISH broadcast ends the flow through startAct; the intent's contents are not
     * read.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            startAct();
        }

    };
    /**
     * Public so that other classes can send the broadcast this screen listens for.
     */
    public static  String REFRESHFINISH = "REFRESHFINISH";

    /**
     * Dismisses the dialog, posts "orderPaySuccess" for groupType "1", finishes, and then opens
     * the next screen. finish only schedules the close, so startActivity still runs afterwards.
     * The bargain path gets only the order id; every other path gets the full mode, product and
     * order data.
     */
    private void startAct() {
        if (dialog != null) {
            dialog.dismiss();
        }

        if ("1".equals(groupType)) {
            EventBus.getDefault().post("orderPaySuccess");
        }
        finish();

        if ("1".equals(groupType) && "10".equals(groupBuyingType)) {
            Intent intent = new Intent(this, GroupBargainingDetailActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrderPaySuccess.class);
            intent.putExtra("GROUP_TYPE", groupType);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("PRODUCT_ID", productId);
            intent.putExtra("GROUP_BUYING_TYPE", groupBuyingType);
            intent.putExtra("ORDER_NUM", orderNum);
            startActivity(intent);
        }


    }

    /**
     * Removing the handler's messages keeps a late Alipay result from calling startAct after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches the product with page "1" and size "1", then derives okPrice, which is the type "1"
     * entry in buyWay, and price, which is the entry matching groupBuyingType.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("productId", productId);
        params.put("page", "1");
        params.put("size", "1");
        TCApplication.api.findItemDetailByProductId(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGoodsItemDetailsRsp>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGoodsItemDetailsRsp> rsp) {
                        TCApplication.logShowObj(rsp.data);
                        GetGoodsItemDetailsRsp.ProductBean.StoreSkuBean storeSkuBean = rsp.data.product.storeSku;

                        // Only the first entry of the comma-separated image list is loaded,
                        // appended to a fixed host prefix.
                        if (!StringUtils.isEmptyNew(storeSkuBean.images)) {
                            String[] imgs = storeSkuBean.images.split(",");
                            if (!StringUtils.isEmptyNew(imgs[0])) {
                                GlideUtils.loadImage(GroupBuyingOrderDetailActivity.this, "http://images.example/" + imgs[0], goodsImg);
                            }
                        }
                        buyWay = rsp.data.product.buyWay;
                        double okPrice = 0.00;
                        if (!StringUtils.isEmptyNew(buyWay)) {
                            // Example: buyWay "1:99.00,3:79.00" with groupBuyingType "3". The
                            // first pair sets okPrice to 99.0 and the second sets price to
                            // "79.00", so the discount later shows as "- ￥20.00".
                            String[] buyWayS = buyWay.split(",");
                            for (int i = 0; i < buyWayS.length; i++) {
                                System.out.println("buyWayS{}  " + buyWayS[i]);
                                if (!StringUtils.isEmptyNew(buyWayS[i])) {
                                    String[] buyWay_s = buyWayS[i].split(":");
                                    if ("1".equals(buyWay_s[0])) {
                                        okPrice = Double.valueOf(buyWay_s[1]);
                                    }
                                    // For a 10-person group, price becomes "0" when groupType is
                                    // "1"; otherwise the type "0" entry's price is used.
                                    if ("0".equals(groupBuyingType)) {
                                        if ("0".equals(buyWay_s[0])) {
                                            Double.valueOf(buyWay_s[1]);
                                            if ("1".equals(groupType)) {
                                                price = "0";
                                            } else {
                                                price = buyWay_s[1];
                                            }
                                        }
                                    } else if ("3".equals(groupBuyingType)) {
                                        if ("3".equals(buyWay_s[0])) {
                                            price = buyWay_s[1];
                                        }
                                    } else if ("5".equals(groupBuyingType)) {
                                        if ("5".equals(buyWay_s[0])) {
                                            price = buyWay_s[1];
                                        }
                                    } else if ("10".equals(groupBuyingType)) {
                                        if ("10".equals(buyWay_s[0])) {
                                            price = buyWay_s[1];
                                        }
                                    } else {
                                        if ("1".equals(buyWay_s[0])) {
                                            price = buyWay_s[1];
                                        }
                                    }
                                }
                            }
                        }

                        // Direct buy shows no discount. Bargain shows okPrice minus price as the
                        // bargain discount, and goodsPrice2 shows DoubleUtil.div of that
                        // difference with 10.0 at scale 2. Group modes show the discount, the
                        // struck-through original price and the group price.
                        if ("1".equals(groupBuyingType)) {
                            goodsPrice1.setText("￥0");
                            goodsPrice1Key.setText("支付优惠");
                            goodsPrice2.setText("￥" + DoubleUtil.scale(price, 2));
                            goodsPrice3.setVisibility(View.GONE);
                        } else if ("10".equals(groupBuyingType)) {
                            goodsPrice1Key.setText("砍价优惠");
                            goodsPrice1.setText("- ￥" + DoubleUtil.scale("" + (okPrice - Double.valueOf(price)), 2));
                            goodsPrice3.setVisibility(View.GONE);
                            goodsPrice2.setText("￥" + DoubleUtil.div((okPrice - Double.valueOf(price)), 10.0, 2));
                            goodsPriceMaxMsg.setVisibility(View.VISIBLE);
                        } else {
                            //￥0.01  - ￥0.00 原价￥0.01
                            double taoPrice = (okPrice - Double.valueOf(price));
                            goodsPrice1.setText("- ￥" + DoubleUtil.scale("" + taoPrice, 2));
                            goodsPrice3.setText("原价￥" + DoubleUtil.scale("" + okPrice, 2));
                            // The strike-through flag is OR'ed into the existing paint flags so
                            // that the other flags are kept.
                            goodsPrice3.getPaint().setFlags(goodsPrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            goodsPrice2.setText("￥" + DoubleUtil.scale(price, 2));
                        }
                        // The headline price always shows price, whatever the mode.
                        goodsPrice.setText("￥" + DoubleUtil.scale(price, 2));
                        goodsTitle.setText(rsp.data.product.storeSku.title);
                        goodsMsg.setText(rsp.data.product.storeSku.subTitle);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGoodsItemDetailsRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Loads the current user so that the pay dialog receives the account as its phone value.
     */
    private void getUser_2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        phone = rsp.data.account;
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });

    }
}
