/*
 * Shows the payment-success screen for a paid order, filling it first from intent extras and then
 * from a server lookup. onCreate reads the group and order extras and calls initView, which picks
 * the headline, icon, message, buttons and group-status label from those strings alone. onResume
 * then calls initData on every resume; it asks the server for the paid order and fills in product,
 * address, numbers and price. The groupType string from the intent decides which order number the
 * response handler shows and where the first button leads. openGroupId is only known after a
 * successful response.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.project.MyProjectActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPaymentSuccessOrderRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

/*
    * 订单支付成功页面
    R.layout.activity_order_pay_success
*/
public class OrderPaySuccess extends BaseActivity  {

    @BindView(R.id.titleback)
    TextView titleback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textPaySuccess)
    TextView textPaySuccess;
    @BindView(R.id.imgSuccess)
    ImageView imgSuccess;
    @BindView(R.id.textPayMsg)
    TextView textPayMsg;
    @BindView(R.id.textGroupName)
    TextView textGroupName;
    @BindView(R.id.textAddressInfo)
    TextView textAddressInfo;
    @BindView(R.id.textAres)
    TextView textAres;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.textPayType)
    TextView textPayType;
    @BindView(R.id.textGroupUserName)
    TextView textGroupUserName;
    @BindView(R.id.textOrderSn)
    TextView textOrderSn;
    @BindView(R.id.textOrderPrice)
    TextView textOrderPrice;
    @BindView(R.id.textBtn1)
    TextView textBtn1;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.textBtn2)
    TextView textBtn2;

    /**
     * Read from the GROUP_TYPE extra. The code itself tests only "1", "2" and "3", and any other
     * value, including null, takes the default branches.
     */
    String groupType;//参与类型0.开团,1参团,2单独购买,3选择加入拼团
    /**
     * Read from GROUP_BUYING_TYPE. initView maps "0", "1", "3", "5" and "10" to labels and leaves
     * the label empty for anything else.
     */
    String groupBuyingType;//拼团状态
    String orderId;//订单id
    String orderSn;//订单号
    String productId;//商品id
    /**
     * Not passed in the intent. It stays null until the order response arrives and is then
     * forwarded to the group detail screen.
     */
    String openGroupId;//开团id

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("付款成功");
        // The back arrow is hidden, so leaving this page goes through the two buttons, which both
        // finish it.
        titleback.setVisibility(View.GONE);

        // Any extra the caller did not put is null. The comparisons below put the constant first,
        // so null values fall through to the default branches instead of throwing.
        groupType =getIntent().getStringExtra("GROUP_TYPE");
        groupBuyingType =getIntent().getStringExtra("GROUP_BUYING_TYPE");
        orderId =getIntent().getStringExtra("ORDER_ID");
        orderSn =getIntent().getStringExtra("ORDER_NUM");
        productId =getIntent().getStringExtra("PRODUCT_ID");
        TCApplication.logShowObj("groupType  " +groupType + " ");
        // initView runs once here and uses only the extras. The server data is applied later by
        // initData from onResume, so some text views are set twice.
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this page repeats the order
        // request and rewrites the fields.
        initData();
    }
    private void initData() {
        Map<String, String> params = new HashMap<>();
        // When nobody is logged in, userId is sent as an empty string rather than left out.
        params.put("userId",TCApplication.getInstance().getuserLogin()!=null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("orderId",orderId);
        TCApplication.api.paymentSuccessOrder(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetPaymentSuccessOrderRsp>(this, null, null){

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetPaymentSuccessOrderRsp> bean) {
                        TCApplication.logShowObj(bean.data);

                        textGroupName.setText(bean.data.productTitle);
                        textAddressInfo.setText(bean.data.orderAddress.name +"   " +bean.data.orderAddress.tel);
                        textAres.setText(bean.data.orderAddress.area +" " +bean.data.orderAddress.info);
                        // For every type except "2", the group number is shown and the creator's
                        // account fills the group user field; for "2", the order's own number is
                        // shown. Example: with groupType "3", initView first shows orderSn, then
                        // this branch replaces it with groupNo.
                        if(!"2".equals(groupType))
                        {
                            textGroupUserName.setText(bean.data.createUserAccount);
                            textOrderSn.setText(bean.data.groupNo);

                        }
                        else
                        {
                            textOrderSn.setText(bean.data.order.orderNum);
                        }
                        // The price is shown as returned, with a yuan sign in front and no
                        // formatting.
                        textOrderPrice.setText("￥"+bean.data.order.price);
                        openGroupId =bean.data.order.openGroupId;

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetPaymentSuccessOrderRsp> bean) {
                        // An empty result only shows the server message; the fields keep whatever
                        // initView set.
                        TostUtil.show(bean.message);
                    }
                });
    }

    private void initView() {
        //拼团状态
        String buyeingType ="";
        // Only these five status values get a label, and "1" also hides the layout block. Any
        // other value, null included, leaves textPayType empty.
        if ("0".equals(groupBuyingType)) {
            buyeingType =getResources().getString(R.string.group_buying_type_0);
        }else if("3".equals(groupBuyingType)){
            buyeingType =getResources().getString(R.string.group_buying_type_3);
        }else if("5".equals(groupBuyingType)){
            buyeingType =getResources().getString(R.string.group_buying_type_5);
        }else if("1".equals(groupBuyingType)){
            buyeingType =getResources().getString(R.string.group_buying_type_1);
            layout.setVisibility(View.GONE);
        }else if("10".equals(groupBuyingType)){
            buyeingType =getResources().getString(R.string.group_buying_type_10);
        }
        //判断开团
        String sgType ="";
        // Type "1" switches to the red icon and a single Finish button. Type "3" keeps the default
        // icon but shows the order number from the intent and a single button. Every other value,
        // including "0" and "2", keeps the layout defaults with only the headline changed.
        if ("1".equals(groupType)) {
            sgType = getResources().getString(R.string.group_type_success_type_1);
            imgSuccess.setImageDrawable(getResources().getDrawable(R.drawable.order_pay_success_red));
            textPayMsg.setText(getResources().getString(R.string.group_order_success_pay_mag_2));
            text.setVisibility(View.GONE);
            textBtn1.setText("完成");
            textBtn2.setVisibility(View.GONE);
        } else if ("3".equals(groupType)) {
            sgType = getResources().getString(R.string.group_type_success_type_3);
            textOrderSn.setText(orderSn);
            textBtn1.setText("加入拼团成功");
            text.setVisibility(View.GONE);
            textBtn2.setVisibility(View.GONE);
        } else {
            sgType = getResources().getString(R.string.group_type_success_type_2);
        }
        textPaySuccess.setText(sgType);
        textPayType.setText(buyeingType);
    }

    @OnClick({R.id.textBtn1, R.id.textBtn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textBtn1:

                // finish() comes first so this page leaves the back stack whichever screen
                // follows; the next activity is still started from this context.
                finish();
                // Type "2" opens the project list with both type extras set to 2. Type "1" opens
                // the group detail with the group id from the response. Any other type returns to
                // the main screen with fragmentId 1. A tap before the response arrives forwards a
                // null openGroupId.
                if("2".equals(groupType))
                {
                    Intent Intent = new Intent(this, MyProjectActivity.class);
                    Intent.putExtra("MY_PROJECT_TYPE", 2);
                    Intent.putExtra("COMMODITY_TYPE", 2);
                    startActivity(Intent);
                }
                else if("1".equals(groupType))
                {
                    Intent Intent = new Intent(this, GroupOrderDetailActivity.class);
                    Intent.putExtra("PRODUCT_ID", productId);
                    Intent.putExtra("GROUP_TYPE",groupType);
                    Intent.putExtra("OPEN_GROUP_ID",openGroupId);
                    Intent.putExtra("GROUP_BUYING_TYPE",groupBuyingType);
                    startActivity(Intent);
                }
                else
                {
                    Intent Intent = new Intent(this, MainActivity.class);
                    Intent.putExtra("fragmentId", 1);
                    startActivity(Intent);
                }
                break;
            // Reachable only while textBtn2 is visible, which initView leaves so for types other
            // than "1" and "3".
            case R.id.textBtn2:
                finish();
                Intent Intent = new Intent(this, MainActivity.class);
                Intent.putExtra("fragmentId", 1);
                startActivity(Intent);
                break;
        }
    }

}
