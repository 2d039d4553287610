/*
 * Shows one product's orders of type 1 as a paged list that grows as the user scrolls. onCreate
 * reads the product id from the intent and wires the list, its adapter and a loading listener.
 * onResume then loads page 1, and pull-to-refresh or load-more change the shared page counter
 * pageIndex1 before calling getData again. getData sends the user, product, type, page and size to
 * the server and hands each returned page, with its page number, to the adapter. The empty layout
 * is switched only when the first page comes back with no orders.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 其他
 */
public class RestOrderTotalRevenueActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView1)
    XRecyclerView recyclerView1;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    /**
     * Set from the PRODUCT_ID intent extra in onCreate and sent with every request; it stays null
     * if the extra is absent.
     */
    String productId;
    private RestOrderTotalRevenueItemAdapter mAdapter1;
    /**
     * 1-based number of the page to request; reset to 1 on resume and on refresh, and advanced by
     * load-more.
     */
    private int pageIndex1 = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_list_one;
    }

    @OnClick({R.id.titleback})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("其他订单");
        productId = getIntent().getStringExtra("PRODUCT_ID");
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);//设置下拉刷新样式
        recyclerView1.setLoadingMoreProgressStyle(25);//设置上拉加载样式
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
        mAdapter1 = new RestOrderTotalRevenueItemAdapter(1, this);
        recyclerView1.setAdapter(mAdapter1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches page 1 on every return to the foreground, and later pages can load again.
        pageIndex1 = 1;
        recyclerView1.setNoMore(false);
        getData();
    }

    protected void getData() {
        Map<String, String> params = new HashMap<>();
        // An empty userId is sent when no user is logged in, instead of the request being skipped.
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("productId", productId);
        params.put("orderType", "1");
        params.put("page", pageIndex1 + "");
        params.put("size", pageSize + "");
        TCApplication.api.findOrderListTotalRevenueOne(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetRestOrderListItemRsp>(this, emptyLayout1, recyclerView1) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetRestOrderListItemRsp> t) {

                        TCApplication.logShowObj(t);
                        // The binding's unbind sets these view fields to null, so a reply that
                        // arrives afterwards must not touch them. Both spinners are stopped
                        // because one callback serves both refresh and load-more.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }

                        // pageIndex1 is read when the reply arrives, not when the request was
                        // sent, so it reflects any change made in between.
                        mAdapter1.adddate(t.data.productOrders, pageIndex1);
                        // Empty state 3 is set only for an empty first page; an empty later page
                        // leaves the empty layout as it is.
                        if ((t.data.productOrders == null || t.data.productOrders.size() == 0) && pageIndex1 == 1 && emptyLayout1 != null) {
                            emptyLayout1.setEmptyStatus(3);

                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetRestOrderListItemRsp> t) {
                        TostUtil.show(t.message);
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // Only the server message 暂无数据 ("no data") makes the adapter receive a
                        // null list as page 1; any other empty reply just shows the toast.
                        if ("暂无数据".equals(t.message)) {
                            mAdapter1.adddate(null, 1);
                        }

                    }
                });
    }

    /**
     * Serves both pull-to-refresh and scroll-to-bottom; both paths end in getData, which reads
     * pageIndex1 from the field.
     */
    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex1 = 1;
            getData();

        }

        @Override
        public void onLoadMore() {
            // A full last page is taken to mean more may follow. With 20 items, 20 % 10 == 0, so
            // page 3 is requested. With 15 items, 15 % 10 == 5, so the list is marked as having no
            // more.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1 = ++pageIndex1;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }

    }


}
