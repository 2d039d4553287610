/*
 * Shows the details of one order, fetched once when the screen is created. onCreate reads the
 * order id from the intent and calls getData, which sends it with the current user id. The success
 * callback then fills each labelled view from the returned order and its address, turning code
 * values into display text. Promotion rows are shown only when the order carries both a share id
 * and sharer info. The back button finishes the activity, and the other click handling has no
 * effect.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderTotalRevenueDetailItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class RestOrderTotalRevenueDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goodsMerchant)
    TextView goodsMerchant;
    @BindView(R.id.goodsPromoter)
    TextView goodsPromoter;
    @BindView(R.id.LayoutSpread3)
    LinearLayout LayoutSpread3;
    @BindView(R.id.client)
    TextView client;
    @BindView(R.id.marketType)
    TextView marketType;
    @BindView(R.id.groupType)
    TextView groupType;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.spreadTime)
    TextView spreadTime;
    @BindView(R.id.LayoutSpread4)
    LinearLayout LayoutSpread4;
    @BindView(R.id.LayoutSpread1)
    LinearLayout LayoutSpread1;
    @BindView(R.id.spreadPrice)
    TextView spreadPrice;
    @BindView(R.id.LayoutSpread2)
    LinearLayout LayoutSpread2;
    @BindView(R.id.addressInfo)
    TextView addressInfo;
    @BindView(R.id.ares)
    TextView ares;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payDiscounts)
    TextView payDiscounts;
    @BindView(R.id.payPrice)
    TextView payPrice;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rest_order_total_revenue_detail;
    }

    /**
     * Taken from the ORDER_ID extra; it is null if the extra is missing.
     */
    String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("订单信息");
        orderId = getIntent().getStringExtra("ORDER_ID");
        // Runs once per creation, so the screen does not reload when it returns to the front.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("orderId", orderId);
        TCApplication.api.findRestOrderTotalRevenueDetailList(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetRestOrderTotalRevenueDetailItemRsp>(this, null, null) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetRestOrderTotalRevenueDetailItemRsp> t) {
                        TCApplication.logShowObj(t.data);
                        // The address may be absent and is null-checked below, while order is used
                        // directly.
                        GetRestOrderTotalRevenueDetailItemRsp.OrderAddressBean orderAddressBean = t.data.orderAddress;
                        GetRestOrderTotalRevenueDetailItemRsp.OrderBean orderBean = t.data.order;
                        orderNo.setText(orderBean.orderNum);
                        // Order type maps to the market label. An empty value or "1" gives 直接购买
                        // (direct purchase), and any other value, such as "2", gives 砍价购买 (bargain
                        // purchase).
                        String markeTypeStr = "直接购买";
                        if (StringUtils.isEmptyNew(orderBean.orderType)) {
                            markeTypeStr = "直接购买";
                        } else {
                            if ("1".equals(orderBean.orderType)) {
                                markeTypeStr = "直接购买";
                            } else {
                                markeTypeStr = "砍价购买";
                            }
                        }

                        String groupTypeStr = "推广销售";
                        // Both the share id and the sharer info are needed. Missing either gives
                        // 商家直售 (merchant direct sale) and hides all four promotion rows, so a
                        // share id without sharer info never dereferences null.
                        if (StringUtils.isEmptyNew(orderBean.shareId) || orderBean.shareUserInfo == null) {
                            groupTypeStr = "商家直售";
                            LayoutSpread1.setVisibility(View.GONE);
                            LayoutSpread2.setVisibility(View.GONE);
                            LayoutSpread3.setVisibility(View.GONE);
                            LayoutSpread4.setVisibility(View.GONE);
                        } else {
                            LayoutSpread1.setVisibility(View.VISIBLE);
                            LayoutSpread2.setVisibility(View.VISIBLE);
                            LayoutSpread3.setVisibility(View.VISIBLE);
                            LayoutSpread4.setVisibility(View.VISIBLE);
                            goodsPromoter.setText(orderBean.shareUserInfo.account);
                            // The promotion line is what the sharer earned, as in the revenue list.
                            spreadPrice.setText("￥" + orderBean.shareUserInfo.commission);
                        }
                        marketType.setText(markeTypeStr);
                        groupType.setText(groupTypeStr);
                        createTime.setText(orderBean.createDate);
                        // The promotion time falls back to the creation time when no share date
                        // came back.
                        String shareTime = orderBean.createDate;
                        if (!StringUtils.isEmptyNew(orderBean.shareDate)) {
                            shareTime = orderBean.shareDate;
                        }
                        spreadTime.setText(shareTime);
                        // The merchant line shows the logged-in user's own account, not a field of
                        // the order.
                        goodsMerchant.setText(TCApplication.getInstance().getuserLogin().account);
                        // Without creator info, the client view keeps whatever text it already
                        // has.
                        if (orderBean.createUserInfo != null) {
                            client.setText(orderBean.createUserInfo.account);
                        }
                        orderNo.setText(orderBean.orderNum);
                        if (orderAddressBean != null) {
                            // Name and phone are shown only together, joined by six spaces; if
                            // either is empty the view is left unchanged. The area line below
                            // follows the same rule.
                            if (!StringUtils.isEmptyNew(orderAddressBean.name) && !StringUtils.isEmptyNew(orderAddressBean.tel)) {
                                addressInfo.setText(orderAddressBean.name + "      " + orderAddressBean.tel);
                            }
                            if (!StringUtils.isEmptyNew(orderAddressBean.area) && !StringUtils.isEmptyNew(orderAddressBean.info)) {
                                ares.setText(orderAddressBean.area + "      " + orderAddressBean.info);
                            }
                        }
                        orderTime.setText(orderBean.payDate);
                        // The discount comes from concessional, else discountPrice, else "0". For
                        // example, an empty concessional with discountPrice "5" shows -￥5.
                        String payDiscountsStr = orderBean.concessional;
                        if (StringUtils.isEmptyNew(orderBean.concessional)) {
                            payDiscountsStr = "0";
                            if (!StringUtils.isEmptyNew(orderBean.discountPrice)) {
                                payDiscountsStr = orderBean.discountPrice;
                            }
                        }
                        payDiscounts.setText("-￥" + payDiscountsStr);
                        payPrice.setText("￥" + orderBean.price);
                        String payTypeName = "线上支付";
                        // Pay type codes are "3" balance, "2" Alipay and "1" WeChat Pay; anything
                        // else, null included, shows 线上支付 (online payment).
                        if ("3".equals(orderBean.payType)) {
                            payTypeName = "余额支付";
                        } else if ("2".equals(orderBean.payType)) {
                            payTypeName = "支付宝支付";
                        } else if ("1".equals(orderBean.payType)) {
                            payTypeName = "微信支付";
                        }
                        payType.setText(payTypeName);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetRestOrderTotalRevenueDetailItemRsp> t) {
                        // An empty reply only shows the server's message, and the views keep their
                        // layout defaults.
                        TostUtil.show(t.message);
                    }
                });
    }


    /**
     * Empty. The binding calls it after onViewClicked(View) on each titleback click, so it adds
     * nothing to the back action.
     */
    @OnClick(R.id.titleback)
    public void onViewClicked() {
    }

    /**
     * Bound to titleback and btn, but only titleback acts; a btn click passes through with no
     * effect.
     */
    @OnClick({R.id.titleback, R.id.btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.titleback) {
            finish();
        }
    }

}
