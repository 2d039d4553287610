/*
 * Shows a paged list of orders waiting for shipment for one group, identified by the OPEN_GROUP_ID
 * intent extra, and lets the user mark an order as shipped. onCreate sets up the XRecyclerView and
 * its adapter and loads page 1. The loading listener changes pageIndex1 and calls getData again,
 * which posts userId, opengroupId, page and size and hands the returned productOrders to the
 * adapter. A ship action reported by the adapter goes through orderSendOut, and on success the
 * list is requested again. pageIndex1 is the state shared by the listener, getData and the adapter
 * call.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.GroupOrderWaitConsignmentDetailItemAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderwaitConsignmentDetailItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPaymentSuccessOrderRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupOrderWaitConsignmentDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView1)
    XRecyclerView recyclerView1;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    String sendOut = "0";

    private GroupOrderWaitConsignmentDetailItemAdapter mAdapter1;
    String openGroupId;

    /**
     * Pages count from 1; onRefresh sets this back to 1 and onLoadMore adds one.
     */
    private int pageIndex1 = 1;
    /**
     * Sent as the page size and also used as the divisor onLoadMore relies on to judge whether
     * another full page may exist.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_list_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields such as title must already be set when super.onCreate returns, since
        // they are used right after it.
        super.onCreate(savedInstanceState);
        title.setText("待发货订单信息");
        // Read once here and sent unchanged with every page request.
        openGroupId = getIntent().getStringExtra("OPEN_GROUP_ID");

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
        // The string the adapter reports is sent to the server as the orderId of the order to
        // ship.
        mAdapter1 = new GroupOrderWaitConsignmentDetailItemAdapter(this, new GroupOrderWaitConsignmentDetailItemAdapter.WaitConsignmentSendTypeListener() {
            @Override
            public void waitConsignmentSendType(String sendType) {
                orderSendOut(sendType);
            }
        });
        recyclerView1.setAdapter(mAdapter1);
        getData();
    }

    private void orderSendOut(String orderId) {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty userId when no login is stored, rather than failing on a null
        // login.
        map.put("userId", (TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : ""));
        map.put("orderId", orderId);
        TCApplication.api.orderSendOut(map)
                        .compose(RetrofitUtils.toMain())
                           .subscribe(new BaseObserver<GetPaymentSuccessOrderRsp>(this, null, null) {
                               @Override
                               protected void onHandleSuccess(BaseBeanRsp<GetPaymentSuccessOrderRsp> baseBeanRsp) {
                                   TCApplication.logShowObj(baseBeanRsp.data);
                                   TostUtil.show("发货成功");
                                   // Reloads with the current pageIndex1, not page 1, so the
                                   // request repeats whichever page was fetched last.
                                   getData();

                               }

                               @Override
                               protected void onHandleEmpty(BaseBeanRsp<GetPaymentSuccessOrderRsp> baseBeanRsp) {
                                   TostUtil.show(baseBeanRsp.message);
                               }
                           });

    }

    @OnClick({R.id.titleback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }

    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex1 = 1;
            getData();

        }

        @Override
        public void onLoadMore() {


            // A count that is a whole multiple of pageSize means the last page came back full.
            // With 40 items and pageSize 20 the remainder is 0 and page 3 is requested; with 45
            // items the remainder is 5 and loading stops.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1 = ++pageIndex1;
                // 加载数据操作
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }

        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId",
                (TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : ""));
        map.put("opengroupId", openGroupId);
        map.put("page", "" + pageIndex1);
        map.put("size", "" + pageSize);

        TCApplication.api.findGroupOrderDetailList(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGroupOrderwaitConsignmentDetailItemRsp>(this, emptyLayout1, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupOrderwaitConsignmentDetailItemRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp.data);
                        // The views are checked for null because unbind sets them to null, and a
                        // response can arrive after that.
                        if (recyclerView1 != null) {
                            // Both indicators are stopped whichever gesture started the request,
                            // since getData does not record which one it was.
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        mAdapter1.adddate(baseBeanRsp.data.productOrders, pageIndex1);

                        // A null or empty productOrders list switches emptyLayout1 to status 3
                        // after the adapter has already been given the rows.
                        if (emptyLayout1 != null && (baseBeanRsp.data.productOrders == null || baseBeanRsp.data.productOrders.size() == 0)) {
                            emptyLayout1.setEmptyStatus(3);
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupOrderwaitConsignmentDetailItemRsp> baseBeanRsp) {

                        TostUtil.show(baseBeanRsp.message);
                        // The indicators are stopped on this reply path too, so neither the
                        // refresh nor the load-more spinner is left running.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                    }


                });
    }
}
