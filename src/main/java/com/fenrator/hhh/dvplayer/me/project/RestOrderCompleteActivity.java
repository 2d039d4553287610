/*
 * Shows a paged, pull-to-refresh list of orders for the product whose id arrives in the PRODUCT_ID
 * intent extra, loaded through the findMyIteamTotalRevenueOne endpoint. onCreate sets up the
 * XRecyclerView, its loading listener and a RestOrderTotalRevenueItemAdapter constructed with the
 * argument 2. onResume and both listener callbacks all go through getData, which reads the shared
 * pageIndex1 and pageSize fields. title, recyclerView1 and emptyLayout1 are assigned by the
 * matching _ViewBinding class and must be non-null once onCreate passes super.onCreate, because
 * they are used there without checks.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.RestOrderTotalRevenueItemAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderListItemRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class RestOrderCompleteActivity extends BaseActivity {
    TextView title;
    XRecyclerView recyclerView1;
    EmptyLayout emptyLayout1;
    private RestOrderTotalRevenueItemAdapter mAdapter1;
    /**
     * Sent as the "page" parameter; starts at 1, is reset to 1 by pull-to-refresh and goes up by
     * one on each load-more that finds a full page.
     */
    private int pageIndex1 = 1;
    /**
     * Sent as "size" and also used as the divisor in onLoadMore to judge whether the last page
     * came back full.
     */
    private int pageSize = 10;
    String productId;

    public RestOrderCompleteActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("其他订单");
        // getStringExtra returns null when the extra is absent, and that null is then put into the
        // request map as productId.
        productId = getIntent().getStringExtra("PRODUCT_ID");
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
        mAdapter1 = new RestOrderTotalRevenueItemAdapter(2, this);
        recyclerView1.setAdapter(mAdapter1);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, with whatever page
        // pageIndex1 holds at that moment; it is not reset here, so coming back after loading page
        // 3 requests page 3 again.
        getData();
    }

    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex1 = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of pageSize suggests more pages may exist: 20 items gives
            // 20 % 10 == 0, so page 3 is requested; 17 items gives 7, so the list is marked as
            // having no more. An empty adapter (0 % 10 == 0) also requests the next page.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1 = ++pageIndex1;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }
    }

    /**
     * Builds the query from the logged-in user's id (an empty string when no user is logged in),
     * productId, orderType "1" and the current page and size. It then subscribes a BaseObserver
     * that is given this activity, the empty layout and the list.
     */
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("productId", productId);
        map.put("orderType", "1");
        map.put("page", pageIndex1 + "");
        map.put("size", pageSize + "");
        TCApplication.api.findMyIteamTotalRevenueOne(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetRestOrderListItemRsp>(this, emptyLayout1, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetRestOrderListItemRsp> dataBeanRsp) {
                        TCApplication.logShowObj(dataBeanRsp);
                        // Ends both the refresh and load-more indicators so the list accepts the
                        // next pull. The null check covers the field being cleared by the
                        // binding's unbind.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // The current page number is passed along with the list, so the adapter is
                        // told which page these rows belong to.
                        mAdapter1.adddate(dataBeanRsp.data.productOrders, pageIndex1);
                        // The empty status is set whenever the returned list is null or empty,
                        // whatever page was requested.
                        if (emptyLayout1 != null && (dataBeanRsp.data.productOrders == null || dataBeanRsp.data.productOrders.size() == 0)) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetRestOrderListItemRsp> weatherBeanRsp) {
                        TostUtil.show(weatherBeanRsp.message);
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // Only this exact message clears the adapter, which is passed a null list
                        // as page 1; other messages are only shown as a toast.
                        if ("暂无数据".equals(weatherBeanRsp.message)) {
                            mAdapter1.adddate(null, 1);
                        }
                    }
                });

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_list_one;
    }


}
