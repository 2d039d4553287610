/*
 * Lists reward records page by page, either sent (TYPE other than 2) or received (TYPE 2), as
 * chosen by the launching intent. onCreate sets up the XRecyclerView and adapter and loads page 1.
 * Pull-to-refresh resets to page 1 and load-more advances pageIndex, and both go through getData.
 * getData's callbacks stop the spinners, roll pageIndex back when a later page comes back empty,
 * and hand results to the adapter together with the page number and type.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.RewardListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAdmireListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RewardListActivity extends BaseActivity {

    TextView title;
    TextView titleback;
    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;

    private RewardListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reward_list;
    }


    /**
     * One-based page number sent to the server. getData's callbacks may step it back by one.
     */
    private int pageIndex = 1;
    /**
     * Expected page size, used only in onLoadMore to decide whether a further page may exist.
     */
    private int pageSize = 20;
    /**
     * Type kept as a string because both the API call and the adapter take it that way.
     */
    String types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 1 when the extra is absent, which gives the sent list.
        int type = getIntent().getIntExtra("TYPE", 1);

        title.setText(type == 2 ? "收到打赏" : "打赏记录");
        types = type + "";

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);  //设置下拉刷新样式
        recyclerView.setLoadingMoreProgressStyle(25); //设置上拉刷新样式
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new RewardListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        getData();
    }


    public void onViewClicked() {
        finish();
    }


    private void getData() {

        TCApplication.api.userAdmireBySearch(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", types, pageIndex + "")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetAdmireListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAdmireListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        // recyclerView is null once the bindings are cleared, and a response can
                        // still arrive after that.
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // With missing data or a missing list, the spinners are stopped but the
                        // adapter is left unchanged.
                        if (baseBeanRsp.data == null || baseBeanRsp.data.list == null)
                            return;
                        // An empty later page means the end. pageIndex is rolled back so it stays
                        // on the last real page, and load-more is switched off. An empty first
                        // page still reaches the adapter.
                        if (baseBeanRsp.data.list.isEmpty() && pageIndex > 1) {
                            pageIndex--;
                            if (recyclerView != null) recyclerView.setNoMore(true);
                            return;
                        }
                        mAdapter.adddate(baseBeanRsp.data.list, pageIndex,types);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAdmireListRsp> baseBeanRsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Same rollback as for an empty later page. On page 1 only the message is
                        // shown.
                        if (pageIndex > 1) {
                            pageIndex--;
                            if (recyclerView != null) recyclerView.setNoMore(true);
                        }
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full multiple of pageSize suggests more data. After two full pages, 40 % 20 = 0,
            // so page 3 is requested, while 35 items mark the end. With 0 items, 0 % 20 is 0, so a
            // load is still attempted.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }
}
