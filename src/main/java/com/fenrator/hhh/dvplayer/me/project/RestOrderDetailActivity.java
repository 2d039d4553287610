/*
 * Shows one order's delivery address and order number and lets the user mark the order as shipped.
 * getData loads the order through paymentSuccessOrder, stores its sendOut flag and styles the
 * button to match. A button click calls orderSendOut unless sendOut is "1", and a successful send
 * calls getData again so the flag and button refresh. orderId comes from the ORDER_ID extra and is
 * sent by both requests.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPaymentSuccessOrderRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class RestOrderDetailActivity extends BaseActivity {
    String orderId;
    TextView title;
    TextView btn;
    TextView addressInfo;
    TextView ares;
    TextView orderNo;
    /**
     * Holds the sendOut value from the last getData response, where "1" means shipped. It starts
     * as "0", so the button can send a request before the first response arrives.
     */
    String sendOut = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("待发货订单信息");
        orderId = getIntent().getStringExtra("ORDER_ID");
        // A View holds only one OnClickListener, so this replaces the listener the binding class
        // put on btn. Button clicks therefore reach this handler, not onViewClicked.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(sendOut)) {
                    // The label is set before the request is made and does not depend on whether
                    // the request succeeds.
                    btn.setText("确定发货");
                    orderSendOut();
                }
            }
        });
        // Loaded once here, not on resume, so the screen refreshes again only after a successful
        // send.
        getData();
    }

    private void orderSendOut() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("orderId", orderId);
        TCApplication.api.orderSendOut(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetPaymentSuccessOrderRsp>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetPaymentSuccessOrderRsp> dataBeanRsp) {
                        TCApplication.logShowObj(dataBeanRsp.data);
                        TostUtil.show("发货成功");
                        // Reloads so that sendOut becomes the server's new value and the button
                        // switches to its shipped style.
                        getData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetPaymentSuccessOrderRsp> weatherBeanRsp) {
                        TostUtil.show(weatherBeanRsp.message);
                    }
                });
    }

    /**
     * Only the titleback id is handled. Any other view passed in, such as btn, falls through the
     * switch and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("orderId", orderId);
        TCApplication.api.paymentSuccessOrder(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetPaymentSuccessOrderRsp>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetPaymentSuccessOrderRsp> dataBeanRsp) {
                        TCApplication.logShowObj(dataBeanRsp.data);
                        // The address texts are written only when orderAddress is present;
                        // otherwise they keep their earlier or layout text.
                        if (dataBeanRsp.data.orderAddress != null) {
                            addressInfo.setText(dataBeanRsp.data.orderAddress.name + "   " + dataBeanRsp.data.orderAddress.tel);
                            ares.setText(dataBeanRsp.data.orderAddress.area + " " + dataBeanRsp.data.orderAddress.info);
                        }
                        orderNo.setText(dataBeanRsp.data.order.orderNum);
                        // sendOut is stored before the styling branch, so the click handler and
                        // the button appearance always match the same response.
                        sendOut = dataBeanRsp.data.order.sendOut;
                        if ("1".equals(sendOut)) {//1已发货
                            btn.setBackground(getResources().getDrawable(R.drawable.shape_rest_list_btn));
                            btn.setTextColor(getResources().getColor(R.color.goods_grey));
                            btn.setText("已发货");
                        } else {
                            btn.setBackground(getResources().getDrawable(R.drawable.shape_pay_btn));
                            btn.setTextColor(getResources().getColor(R.color.white));
                            btn.setText("确定发货");
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetPaymentSuccessOrderRsp> weatherBeanRsp) {
                        TostUtil.show(weatherBeanRsp.message);
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rest_order_detail;
    }

}
