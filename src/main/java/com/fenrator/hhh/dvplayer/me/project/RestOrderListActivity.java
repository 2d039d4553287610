/*
 * Shows a paged, pull-to-refresh list of orders for the product in the PRODUCT_ID extra, fetched
 * through findOrderList into a RestOrderListItemAdapter. onCreate sets up the XRecyclerView and
 * its loading listener, and onResume, pull-to-refresh and load-more all call getData. getData
 * reads the shared pageIndex1 and pageSize fields. The view fields are assigned by the matching
 * _ViewBinding class and are used in onCreate without null checks.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.RestOrderListItemAdapter;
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

public class RestOrderListActivity extends BaseActivity {
    TextView title;
    XRecyclerView recyclerView1;
    EmptyLayout emptyLayout1;
    private RestOrderListItemAdapter mAdapter1;
    /**
     * Page number sent as "page". It is reset to 1 on resume and on refresh, and goes up by one
     * per accepted load-more.
     */
    private int pageIndex1 = 1;
    /**
     * Rows per request, and the divisor onLoadMore uses to decide whether another page may exist.
     */
    private int pageSize = 10;
    String productId;

    public RestOrderListActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("其他订单");
        // A missing extra leaves productId null, and that null is then put into the request map.
        productId = getIntent().getStringExtra("PRODUCT_ID");
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
        mAdapter1 = new RestOrderListItemAdapter(this);
        recyclerView1.setAdapter(mAdapter1);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also performs the first load. A resume refetches page 1, and later pages can load
        // again.
        pageIndex1 = 1;
        recyclerView1.setNoMore(false);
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
            // For example, 30 rows gives 30 % 10 == 0, so page 4 is requested; 23 rows gives 3, so
            // no-more is set. That flag stays set until onResume clears it.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1 = ++pageIndex1;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }
    }

    /**
     * Sends the logged-in user's id (empty when there is none), productId, orderType "1", the page
     * and the size. The BaseObserver receives the empty layout and the list along with this
     * activity.
     */
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("productId", productId);
        map.put("orderType", "1");
        map.put("page", pageIndex1 + "");
        map.put("size", pageSize + "");
        TCApplication.api.findOrderList(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetRestOrderListItemRsp>(this, emptyLayout1, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetRestOrderListItemRsp> dataBeanRsp) {
                        TCApplication.logShowObj(dataBeanRsp);
                        // Ends both loading indicators. The null check covers the field being
                        // cleared by unbind.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // The page number goes along with the rows, so the adapter is told which
                        // page they belong to.
                        mAdapter1.adddate(dataBeanRsp.data.productOrders, pageIndex1);
                        // Status 3 is set only when page 1 comes back null or empty.
                        if ((dataBeanRsp.data.productOrders == null || dataBeanRsp.data.productOrders.size() == 0) && pageIndex1 == 1 && emptyLayout1 != null) {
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
                        // Only this exact server message clears the adapter, with a null list
                        // passed as page 1; any other message only produces the toast.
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
