/*
 * Shows one goods order in one of two modes chosen by the "GOODS_ORDER_DETAIL_TYPE" intent extra:
 * 3 (also the default) is the awaiting-shipment view, and any other value is the awaiting-receipt
 * view. onCreate sets the mode's fixed labels and which buttons and rows are visible. onResume
 * then calls getData, which requests the order detail for the logged-in user and orderId and
 * passes the returned itemOrder to initData to fill the rows. initData also replaces phone with
 * the product's contact value, and the after-sales dialog reads that field. In the receipt mode
 * the confirm button posts a confirm-delivered request and closes the screen on success.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.MyProjectAfterSalesDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetItemOrderDetailRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectCommodityRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsOrderDetailActivity extends BaseActivity
{


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goodsIconBg)
    TextView goodsIconBg;
    @BindView(R.id.commodityType)
    TextView commodityType;
    @BindView(R.id.commodityTypeMsg)
    TextView commodityTypeMsg;
    @BindView(R.id.addressInfo)
    TextView addressInfo;
    @BindView(R.id.aresInfo)
    TextView aresInfo;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice1)
    TextView goodsPrice1;
    @BindView(R.id.groupTypeValue1)
    TextView groupTypeValue1;
    @BindView(R.id.groupTypeKey2)
    TextView groupTypeKey2;
    @BindView(R.id.groupTypeValue2)
    TextView groupTypeValue2;
    @BindView(R.id.groupTypeValue4)
    TextView groupTypeValue4;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.layoutOne)
    LinearLayout layoutOne;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.layoutTwo)
    LinearLayout layoutTwo;
    @BindView(R.id.timeValue1)
    TextView timeValue1;
    @BindView(R.id.timeKey1)
    TextView timeKey1;
    @BindView(R.id.layoutTimeOne)
    LinearLayout layoutTimeOne;
    @BindView(R.id.timeKey2)
    TextView timeKey2;
    @BindView(R.id.timeValue2)
    TextView timeValue2;
    @BindView(R.id.layoutTimeTwo)
    LinearLayout layoutTimeTwo;
    @BindView(R.id.timeValue3)
    TextView timeValue3;
    @BindView(R.id.layoutTimeThree)
    LinearLayout layoutTimeThree;
    @BindView(R.id.groupOneBtn)
    TextView groupOneBtn;
    @BindView(R.id.groupTwoBtn)
    TextView groupTwoBtn;

    /**
     * Order id from the "ORDER_ID" intent extra; both the detail request and the confirm-delivered
     * request send it.
     */
    String orderId = "";

    /**
     * Number passed to the after-sales dialog; initData overwrites it with
     * product.companyContactWay, so until a detail response arrives the dialog gets this initial
     * value.
     */
    String phone = "13800000000";

    /**
     * Screen mode: 3 selects the awaiting-shipment layout, any other value the awaiting-receipt
     * layout; initData checks it again to decide how the time rows are filled.
     */
    int type = 3;


    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        orderId = getIntent().getStringExtra("ORDER_ID");
        type = getIntent().getIntExtra("GOODS_ORDER_DETAIL_TYPE", 3);

        TCApplication.logShow("orderId : " + orderId + "   type : " + type);

        // Mode 3 offers only the after-sales button and the status message, and hides the third
        // time row.
        if (3 == type) {
            title.setText("待发货");

            groupOneBtn.setVisibility(View.GONE);
            groupTwoBtn.setVisibility(View.VISIBLE);

            commodityTypeMsg.setVisibility(View.VISIBLE);

            layoutTimeThree.setVisibility(View.GONE);
        } else {
            // Receipt mode swaps the status text and icon, offers only the confirm button, and
            // hides layoutTwo, the third time row and the status message.
            title.setText("待收货");

            commodityType.setText("卖家已发货");

            goodsIconBg.setBackground(getResources().getDrawable(R.drawable.goods_order_detail_icon_two));

            groupOneBtn.setVisibility(View.VISIBLE);
            groupTwoBtn.setVisibility(View.GONE);

            layoutTwo.setVisibility(View.GONE);
            layoutTimeThree.setVisibility(View.GONE);
            commodityTypeMsg.setVisibility(View.GONE);

            // These labels match what initData writes in this mode: createDate in the first row
            // and payDate in the second.
            timeKey1.setText("创建订单时间：");
            timeKey2.setText("付款时间：");
        }
    }

    @OnClick({R.id.titleback, R.id.groupOneBtn, R.id.groupTwoBtn})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.groupOneBtn:
                // Reachable only in receipt mode, because onCreate hides groupOneBtn when type is
                // 3.
                itemOrderConfirmDelivered();
                break;
            case R.id.groupTwoBtn:
                // Reachable only in mode 3; the dialog gets whatever phone holds at click time.
                new MyProjectAfterSalesDialog(this, phone).show();
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Fetches on every resume, so the order is reloaded both on first display and on return
        // from another screen.
        getData();
    }

    private void getData()
    {

        Map<String, String> params = new HashMap<>();

        // Sends an empty userId when nobody is logged in, rather than skipping the request.
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("orderId", orderId);

        TCApplication.api.itemOrderDetail(params).compose(RetrofitUtils.<GetItemOrderDetailRsp>toMain())
                .subscribe(new BaseObserver<GetItemOrderDetailRsp>(this)
                {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetItemOrderDetailRsp> getItemOrderDetailRsp)
                    {
                        TCApplication.logShowObj(getItemOrderDetailRsp);
                        // Passes only the itemOrder part of the response on to the view-filling
                        // step.
                        initData(getItemOrderDetailRsp.data.itemOrder);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetItemOrderDetailRsp> respInfoBaseBeanRsp)
                    {
                        // A response handled as empty only shows the server's message; the views
                        // keep their current contents.
                        TostUtil.show(respInfoBaseBeanRsp.message);
                    }
                });

    }

    private void initData(GetItemOrderDetailRsp.ItemOrderBean data)
    {

        // With no address the two address rows keep their layout defaults.
        if (data.address != null) {
            GetItemOrderDetailRsp.ItemOrderBean.AddressBean address = data.address;

            addressInfo.setText("收货人: " + address.name + "     " + address.tel);
            aresInfo.setText("收货地址：" + address.area + "     " + address.info);
        }


        // Product and order are both needed; if either is missing, nothing from here to the end of
        // the method is updated, including phone.
        if (data.product != null && data.order != null) {
            GetItemOrderDetailRsp.ItemOrderBean.ProductBean product = data.product;
            GetItemOrderDetailRsp.ItemOrderBean.OrderBean order = data.order;

            // buyWay holds "type:price" pairs separated by commas; type "1" is the original price
            String initPrice = "获取失败";
            // Example: buyWay "1:99,2:79" splits into "1:99" and "2:79"; only the first has type
            // "1", so initPrice becomes "99". If several entries have type "1", the last one wins;
            // if none do, the failure text stays.
            if (!StringUtils.isEmptyNew(product.buyWay)) {
                String[] initPriceList = product.buyWay.split(",");

                for (int i = 0; i < initPriceList.length; i++) {
                    String initPriceStr = initPriceList[i];
                    if (!StringUtils.isEmptyNew(initPriceStr)) {
                        String[] initPriceStrList = initPriceStr.split(":");
                        if ("1".equals(initPriceStrList[0])) {
                            initPrice = initPriceStrList[1];
                        }
                    }
                }
            }

            // Makes the after-sales dialog use the product's contact value from now on.
            phone = product.companyContactWay;

            GlideUtils.loadImage(this, "http://admin.store.example/" + product.mainImg, goodsImg);
            goodsTitle.setText(product.title);
            goodsPrice.setText(order.price);
            goodsPrice1.setText("原价￥" + initPrice);
            // ORs the strike-through bit into the existing paint flags so the other flags on this
            // view are kept.
            goodsPrice1.getPaint().setFlags(goodsPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            String orderType = order.orderType;
            String groupKey1 = "直接购买";
            String groupKey2 = "购买优惠";

            // orderType "2" switches to bargain labels and hides the second time row, "3" to
            // group-buy labels and shows it, and "1" keeps the direct-purchase labels but hides
            // the second time row and the original price. Any other value keeps the
            // direct-purchase labels and leaves visibility unchanged.
            if ("2".equals(orderType)) {
                groupKey1 = "砍价购买";
                groupKey2 = "砍价优惠";
                layoutTimeTwo.setVisibility(View.GONE);
            } else if ("3".equals(orderType)) {
                groupKey1 = "拼团购买";
                groupKey2 = "拼团优惠";
                layoutTimeTwo.setVisibility(View.VISIBLE);
            } else if ("1".equals(orderType)) {
                layoutTimeTwo.setVisibility(View.GONE);
                goodsPrice1.setVisibility(View.GONE);
            }
            groupTypeValue1.setText(groupKey1);
            groupTypeKey2.setText(groupKey2);
            // An empty discount is shown as "0".
            groupTypeValue2.setText(StringUtils.isEmptyNew(order.discountPrice) ? "0" : order.discountPrice);
            groupTypeValue4.setText(order.price);

            orderNo.setText(order.orderNum);

            String payTypeStr = "未知支付";

            // Payment codes: "1" WeChat Pay, "2" Alipay, "3" balance; any other value, including
            // null, keeps the unknown-payment label.
            if ("1".equals(order.payType)) {
                payTypeStr = "微信支付";
            } else if ("2".equals(order.payType)) {
                payTypeStr = "支付宝支付";
            } else if ("3".equals(order.payType)) {
                payTypeStr = "余额支付";
            }

            payType.setText(payTypeStr);


            // In mode 3 the second time row is filled only when openGroup has a completeDate;
            // otherwise it keeps its previous text.
            if (3 == type) {
                timeValue1.setText(order.createDate);

                if (data.openGroup != null && !StringUtils.isEmptyNew(data.openGroup.completeDate)) {
                    timeValue2.setText(data.openGroup.completeDate);
                }
            } else {
                // Forces the second time row visible in receipt mode, overriding the hiding done
                // for orderType "1" and "2" above.
                layoutTimeTwo.setVisibility(View.VISIBLE);
                timeValue1.setText(order.createDate);
                timeValue2.setText(order.payDate);
            }


        }


    }


    /**
     * Confirms receipt for this order; on success it shows a toast and finishes, and an empty-type
     * response shows only the server message and keeps the screen open.
     */
    private void itemOrderConfirmDelivered()
    {

        Map<String, String> params = new HashMap<>();

        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("orderId", orderId);

        TCApplication.api.itemOrderConfirmDelivered(params).compose(RetrofitUtils.<GetMyProjectCommodityRsp>toMain())
                .subscribe(new BaseObserver<GetMyProjectCommodityRsp>(this)
                {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyProjectCommodityRsp> getMyProjectCommodityRsp)
                    {
                        TCApplication.logShowObj(getMyProjectCommodityRsp);
                        TostUtil.show("收货成功");
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyProjectCommodityRsp> respInfoBaseBeanRsp)
                    {
                        TostUtil.show(respInfoBaseBeanRsp.message);
                    }
                });

    }


}
