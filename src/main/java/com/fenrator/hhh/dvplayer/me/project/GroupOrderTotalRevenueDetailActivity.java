/*
 * Shows the detail of one opened group order: a header that describes the group, and up to five
 * order rows, one per member order. onCreate reads the group id from the Intent, and each onResume
 * calls getData, which posts the user id, the group id and a fixed page 1 of size 10. On success
 * the header is filled from openGroup and the rows from productOrders, matched by list index; on
 * the other callback every row is hidden. setViewDate repoints the activity's order-detail fields
 * at the views inside the row it fills, so those fields are scratch state shared between rows.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderTotalRevenueDetailItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

public class GroupOrderTotalRevenueDetailActivity extends BaseActivity {



    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.addressInfo)
    TextView addressInfo;
    @BindView(R.id.ares)
    TextView ares;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payDiscounts)
    TextView payDiscounts;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.client)
    TextView client;

    @BindView(R.id.goodsPromoter)
    TextView goodsPromoter;
    @BindView(R.id.marketType)
    TextView marketType;
    @BindView(R.id.groupType)
    TextView groupType;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.goodsMerchant)
    TextView goodsMerchant;
    @BindView(R.id.spreadTime)
    TextView spreadTime;
    @BindView(R.id.spreadPrice)
    TextView spreadPrice;

    @BindView(R.id.spread_layout1)
    LinearLayout LayoutSpread1;
    @BindView(R.id.spread_layout2)
    LinearLayout LayoutSpread2;
    @BindView(R.id.spread_layout3)
    LinearLayout LayoutSpread3;

    /**
     * Five order rows in this fixed order; entry i of productOrders goes into row i.
     */
    @BindViews({R.id.orderLayout1, R.id.orderLayout2, R.id.orderLayout3, R.id.orderLayout4, R.id.orderLayout5})
    LinearLayout[] linearLayouts;
    String openGroupId;



    /**
     * Nothing in this class changes these values, so every request asks for page 1 with size 10.
     */
    private int pageIndex1 = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_group_order_totail_revenue_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("订单信息");

        openGroupId = getIntent().getStringExtra("OPEN_GROUP_ID");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the header and rows are fetched and filled again each time
        // the screen comes back.
        getData();
    }


    @OnClick(R.id.titleback)
    public void onViewClicked(View view) {
        // Only titleback is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }

    private void getData() {

        Map<String, String> postMap = new HashMap<>();

        postMap.put("userId", TCApplication.getInstance().getuserLogin() == null ? "" : TCApplication.getInstance().getuserLogin().id);
        postMap.put("opengroupId", openGroupId);
        postMap.put("page", pageIndex1 + "");
        postMap.put("size", pageSize + "");
        TCApplication.api.findGroupOrderTotalRevenueDetailList(postMap)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGroupOrderTotalRevenueDetailItemRsp>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupOrderTotalRevenueDetailItemRsp> result) {
                        TCApplication.logShowObj(result.data);

                        GetGroupOrderTotalRevenueDetailItemRsp.OpenGroupBean LocalOpenGroupBean
                                = result.data.openGroup;
                        // The client line is set only when creator info came back; otherwise it
                        // keeps its earlier text.
                        if (LocalOpenGroupBean.crateUserInfo != null)
                            client.setText(LocalOpenGroupBean.crateUserInfo.account);

                        String groupNum = LocalOpenGroupBean.groupNum;

                        // These starting values are always overwritten, because each branch below
                        // sets both market and group.
                        String market = "三人团购";
                        String group = "商家直售";
                        if ("3".equals(groupNum)) {//3 人团购 5 人团购 10 人团购
                            market = "三人团购";
                        } else if ("5".equals(groupNum))

                        {
                            market = "五人团购";
                        } else {
                            // Any value other than "3" or "5", null included, is labelled as a
                            // ten-person group.
                            market = "10人团购";
                        }
                        // The null check on shareUserInfo also guards the account and commission
                        // reads in the else branch. A share id without sharer info counts as a
                        // direct sale, and the three promotion rows are hidden.
                        if (StringUtils.isEmptyNew(LocalOpenGroupBean.shareId)||LocalOpenGroupBean.shareUserInfo==null) {//商家直售
                            LayoutSpread1.setVisibility(View.GONE);
                            LayoutSpread2.setVisibility(View.GONE);
                            LayoutSpread3.setVisibility(View.GONE);
                            group = "商家直售";
                        } else {
                            LayoutSpread1.setVisibility(View.VISIBLE);
                            LayoutSpread2.setVisibility(View.VISIBLE);
                            LayoutSpread3.setVisibility(View.VISIBLE);
                            group = "推广销售";
                            goodsPromoter.setText(LocalOpenGroupBean.shareUserInfo.account);
                            // The promotion line is what the sharer earned, as in the revenue list.
                            spreadPrice.setText("￥" + LocalOpenGroupBean.shareUserInfo.commission);
                        }
                        marketType.setText(market);
                        groupType.setText(group);

                        createTime.setText(LocalOpenGroupBean.completeDate);

                        // The promotion time uses shareDate when it is non-empty and falls back to
                        // the completion date otherwise.
                        String timespread = LocalOpenGroupBean.completeDate;
                        if (!StringUtils.isEmptyNew(LocalOpenGroupBean.shareDate))
                            timespread = LocalOpenGroupBean.shareDate;
                        spreadTime.setText(timespread);

                        // The merchant shown is the logged-in user's account, not a field from the
                        // response.
                        goodsMerchant.setText(TCApplication.getInstance().getuserLogin().account);

                        // Shows every row, then hides rows beyond the group size: with "3" rows 3 to 9,
                        // with "5" rows 5 to 9. Other values leave every row shown.
                        for (int i = 0; i < linearLayouts.length; i++) {
                            linearLayouts[i].setVisibility(View.VISIBLE);
                        }
                        // linearLayouts holds five rows, so "3" hides indices 3 and 4 and leaves
                        // three, while the "5" loop starts at the array length and hides none.
                        if ("3".equals(groupNum))
                            for (int i = 3; i < linearLayouts.length; i++) {
                                linearLayouts[i].setVisibility(View.GONE);
                            }
                        else if ("5".equals(groupNum))
                            for (int i = 5; i < linearLayouts.length; i++) {
                                linearLayouts[i].setVisibility(View.GONE);
                            }

                        // Rows are filled after visibility is set, so when the list is longer than
                        // the group size, data also goes into rows that were just hidden.
                        if (result.data.productOrders != null)
                            setProductOrderData(result.data.productOrders);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupOrderTotalRevenueDetailItemRsp> result) {
                        //请求失败的通用处理方法
                        TostUtil.show(result.message);
                        // On this callback every order row is hidden, whatever the header
                        // currently shows.
                        for (int i = 0; i < linearLayouts.length; i++) {
                            linearLayouts[i].setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void setProductOrderData(List<GetGroupOrderTotalRevenueDetailItemRsp.ProductOrdersBean> productOrders) {
        // Null entries are skipped without shifting the later ones, so entry 2 still fills row 2
        // when entry 1 is null.
        for (int i = 0; i < productOrders.size(); i++)
            if (productOrders.get(i) != null)
                setViewDate(i, productOrders.get(i));
    }

    private void setViewDate(int index, GetGroupOrderTotalRevenueDetailItemRsp.ProductOrdersBean item) {
        // This repoints the activity's fields at the views inside this row, so after the loop they
        // refer to the last row filled, not to the first views that were bound.
        orderNo = (TextView) linearLayouts[index].findViewById(R.id.orderNo);
        addressInfo = linearLayouts[index].findViewById(R.id.addressInfo);
        ares = linearLayouts[index].findViewById(R.id.ares);
        orderNo = linearLayouts[index].findViewById(R.id.orderNo);
        orderTime = linearLayouts[index].findViewById(R.id.orderTime);
        payType = linearLayouts[index].findViewById(R.id.payType);
        payDiscounts = linearLayouts[index].findViewById(R.id.payDiscounts);
        payPrice = linearLayouts[index].findViewById(R.id.payPrice);

        orderNo.setText(item.orderNum);

        if (item.orderAddress != null) {

            // Name and phone appear only when both are non-empty, joined by a run of spaces;
            // otherwise the row keeps its previous text. The same rule applies to area and address
            // detail.
            if ((!StringUtils.isEmptyNew(item.orderAddress.name)) && !StringUtils.isEmptyNew(item.orderAddress.tel))
                addressInfo.setText(item.orderAddress.name + "      " + item.orderAddress.tel);

            if ((!StringUtils.isEmptyNew(item.orderAddress.area)) && !StringUtils.isEmptyNew(item.orderAddress.info))
                ares.setText(item.orderAddress.area + "      " + item.orderAddress.info);
        }

        orderTime.setText(item.payDate);

        // An empty discount is shown as "-￥0" rather than as a bare sign.
        String discountPrice = "0";
        if (!StringUtils.isEmptyNew(item.discountPrice))
            discountPrice = item.discountPrice;
        payDiscounts.setText("-￥" + discountPrice);

        payPrice.setText("￥" + item.price);

        // Any pay type other than the three listed falls back to the generic online-payment label.
        String type = "线上支付";
        if ("3".equals(item.payType))//3余额支付 2支付宝 1微信
            type = "余额支付";
        else if ("2".equals(item.payType))
            type = "支付宝支付";
        else if ("1".equals(item.payType))
            type = "微信支付";
        payType.setText(type);

    }

}
