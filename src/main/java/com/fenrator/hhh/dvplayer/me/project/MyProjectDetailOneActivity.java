/*
 * Shows a summary of one product the user published, with three tabs: pending shipment, total
 * revenue and completed orders. Each tab has its own server call. The product id comes in through
 * the PRODUCT_ID extra. onResume runs initView with the stored titleType, so the first display and
 * every return to the screen fetch the current tab again. A tab click stores the new type and
 * calls initView, which recolours the three labels and picks the request. The two order rows open
 * a list screen chosen by titleType and pass on the same product id.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectDetailOne;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class MyProjectDetailOneActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.awaitConsignment)
    TextView awaitConsignment;
    @BindView(R.id.totalRevenue)
    TextView totalRevenue;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.orderCount1)
    TextView orderCount1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.orderCount2)
    TextView orderCount2;
    @BindView(R.id.layout2)
    LinearLayout layout2;

    /**
     * Sent with every request and forwarded to every screen opened from the order rows;
     * getStringExtra leaves it null when the extra is absent.
     */
    String productId;
    /**
     * Read by onResume to decide what to reload, and by both order rows to choose their
     * destination; a value outside 1..3 matches no case, so initView and both start methods then
     * do nothing.
     */
    int titleType = 1;//1为待发货2为总收入3为成交数

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("项目详情");
        // No request is made here: the first fetch happens in onResume, which the lifecycle runs
        // after onCreate, so productId is already set by then.
        productId = getIntent().getStringExtra("PRODUCT_ID");
    }

    /**
     * Colours the selected tab label price red and the other two grey, then starts the matching
     * request (1 getData, 2 getData1, 3 getData2), so every switch or resume contacts the server
     * again.
     */
    private void initView(int titleType) {
        switch (titleType) {
            case 1:
                awaitConsignment.setTextColor(getResources().getColor(R.color.price_red));
                totalRevenue.setTextColor(getResources().getColor(R.color.gray_text));
                orderNum.setTextColor(getResources().getColor(R.color.gray_text));
                // Only this request fills the product header and the three tab labels; the other
                // two refresh only the order counts.
                getData();
                break;
            case 2:
                awaitConsignment.setTextColor(getResources().getColor(R.color.gray_text));
                totalRevenue.setTextColor(getResources().getColor(R.color.price_red));
                orderNum.setTextColor(getResources().getColor(R.color.gray_text));
                getData1();
                break;
            case 3:
                awaitConsignment.setTextColor(getResources().getColor(R.color.gray_text));
                totalRevenue.setTextColor(getResources().getColor(R.color.gray_text));
                orderNum.setTextColor(getResources().getColor(R.color.price_red));
                getData2();
                break;

        }
    }

    /**
     * A tab click sets titleType before calling initView, so a later row click or resume uses the
     * new tab; for example, tapping totalRevenue and then layout2 opens
     * GroupOrderTotalRevenueActivity.
     */
    @OnClick({R.id.titleback, R.id.awaitConsignment, R.id.totalRevenue, R.id.orderNum, R.id.layout1, R.id.layout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                this.finish();
                break;
            case R.id.awaitConsignment:
                titleType = 1;
                initView(titleType);
                break;
            case R.id.totalRevenue:
                titleType = 2;
                initView(titleType);
                break;
            case R.id.orderNum:
                titleType = 3;
                initView(titleType);
                break;
            case R.id.layout1:
                startActivityRestOrder();
                break;
            case R.id.layout2:
                startActivityGroupOrder();
                break;
        }
    }

    /**
     * Picks the list, total revenue or complete screen for group orders from titleType and passes
     * productId under the PRODUCT_ID key this activity also reads.
     */
    private void startActivityGroupOrder() {
        switch (titleType) {
            case 1:
                Intent intent1 = new Intent(this, GroupOrderListActivity.class);
                intent1.putExtra("PRODUCT_ID", productId);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, GroupOrderTotalRevenueActivity.class);
                intent2.putExtra("PRODUCT_ID", productId);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(this, GroupOrderCompleteActivity.class);
                intent3.putExtra("PRODUCT_ID", productId);
                startActivity(intent3);
                break;
        }

    }

    /**
     * Same dispatch as startActivityGroupOrder, applied to the three RestOrder screens.
     */
    private void startActivityRestOrder() {
        switch (titleType) {
            case 1:
                Intent intent1 = new Intent(this, RestOrderListActivity.class);
                intent1.putExtra("PRODUCT_ID", productId);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, RestOrderTotalRevenueActivity.class);
                intent2.putExtra("PRODUCT_ID", productId);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(this, RestOrderCompleteActivity.class);
                intent3.putExtra("PRODUCT_ID", productId);
                startActivity(intent3);
                break;
        }

    }

    /**
     * Runs on first display and again after returning from any screen opened from an order row,
     * reloading whichever tab is selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView(titleType);
    }

    /**
     * Request for tab 1; userId is sent as an empty string when no login is stored.
     */
    protected void getData() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parameters.put("productId", productId);
        TCApplication.api
                .findMyIteamDetail(parameters)
                .compose(RetrofitUtils.toMain())//转换线程的公共方法
                .subscribe(new BaseObserver<GetMyProjectDetailOne>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TCApplication.logShowObj(rsp);
                        // mainImg can hold several images separated by commas, and only the first
                        // is shown, appended to a fixed image host prefix; "a.jpg,b.jpg" loads
                        // a.jpg, while ",b.jpg" gives an empty first entry, so nothing is loaded.
                        if (!StringUtils.isEmptyNew(rsp.data.product.mainImg)) {
                            String[] mainImgs = rsp.data.product.mainImg.split(",");
                            if (!StringUtils.isEmptyNew(mainImgs[0]))
                                GlideUtils.loadImage(MyProjectDetailOneActivity.this, "http://images.example/" + mainImgs[0], goodsImg);
                        }
                        goodsTitle.setText(rsp.data.product.title);
                        time.setText("发布于 " + rsp.data.product.createDate);
                        amount.setText("");
                        awaitConsignment.setText("待发货: " + rsp.data.notSendOutCount);
                        totalRevenue.setText("总收入: " + rsp.data.sumIncome);
                        orderNum.setText("成交订单: " + rsp.data.successOrderCount);
                        orderCount1.setText(rsp.data.otherOrderCount);
                        orderCount2.setText(rsp.data.groupOrderCount);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Tab 2 request with the same parameters against the total-revenue endpoint; the header and
     * tab labels keep what getData last wrote.
     */
    protected void getData1() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parameters.put("productId", productId);
        TCApplication.api
                .findMyItemTotalRevenue(parameters)
                .compose(RetrofitUtils.toMain())//转换线程的公共方法
                .subscribe(new BaseObserver<GetMyProjectDetailOne>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TCApplication.logShowObj(rsp);
                        orderCount1.setText(rsp.data.otherOrderCount);
                        orderCount2.setText(rsp.data.groupOrderCount);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Tab 3 request against the completed-orders endpoint; like getData1, it updates only the two
     * order counts.
     */
    protected void getData2() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parameters.put("productId", productId);
        TCApplication.api
                .findMyIteamComplete(parameters)
                .compose(RetrofitUtils.toMain())//转换线程的公共方法
                .subscribe(new BaseObserver<GetMyProjectDetailOne>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TCApplication.logShowObj(rsp);
                        orderCount1.setText(rsp.data.otherOrderCount);
                        orderCount2.setText(rsp.data.groupOrderCount);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyProjectDetailOne> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }
}
