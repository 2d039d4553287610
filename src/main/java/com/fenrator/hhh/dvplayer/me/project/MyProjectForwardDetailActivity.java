/*
 * Shows a paged list of forward detail records for one product, whose id comes from the PRODUCT_ID
 * extra. onCreate sets up the XRecyclerView with its adapter and loading listener, then requests
 * page 1. Pull-to-refresh resets pageIndex1 to 1 and load-more advances it, and both go through
 * getData. Each response stops both spinners and hands the list and its page number to the
 * adapter; an empty first page switches the empty layout.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.ForwardDetailAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetForwardDetailRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class MyProjectForwardDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView1)
    XRecyclerView recyclerView1;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;

    String productId;
    /**
     * 1-based page number for the next getData call; refresh resets it and load-more increments it
     * before the call.
     */
    int pageIndex1 = 1;
    /**
     * Sent as the page size and reused by onLoadMore to judge whether another page may exist.
     */
    int pageSize = 10;
    private ForwardDetailAdapter mAdapter1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("转发明细");
        productId = getIntent().getStringExtra("PRODUCT_ID");

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//设置线性
        recyclerView1.setRefreshProgressStyle(21);//设置精度条样式
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new MyProjectForwardDetailActivity.XRecyclerViewLoadingListener1());
        mAdapter1 = new ForwardDetailAdapter(this);
        recyclerView1.setAdapter(mAdapter1);

        getData();
    }

    @OnClick(R.id.titleback)
    public void onViewClicked() {
        this.finish();
    }

    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex1 = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page suggests more data: with 20 items, 20 % 10 == 0, so page 3 is
            // requested; with 15 items the remainder is 5, so loading stops with setNoMore.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1++;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }

    }

    protected void getData() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parameters.put("page", pageIndex1 + "");
        parameters.put("size", pageSize + "");
        parameters.put("productId", productId);
        TCApplication.api
                .findForwardDetailList(parameters)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetForwardDetailRsp>(this, emptyLayout1, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetForwardDetailRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        // Both completion calls are made because the same callback serves refresh
                        // and load-more; the null check skips them once unbind has cleared the
                        // field.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // The page number goes with the rows so the adapter knows which page they
                        // belong to.
                        mAdapter1.adddate(rsp.data.list, pageIndex1);
                        // Status 3 is set only when page 1 comes back empty.
                        if ((rsp.data.list == null || rsp.data.list.size() == 0) && pageIndex1 == 1 && emptyLayout1 != null)
                            emptyLayout1.setEmptyStatus(3);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetForwardDetailRsp> rsp) {
                        TostUtil.show(rsp.message);
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // When the server reports no data (暂无数据), the adapter gets a null list as
                        // page 1, the same input as an empty first page.
                        if ("暂无数据".equals(rsp.message))
                            mAdapter1.adddate(null, 1);
                    }
                });
    }

}
