/*
 * Lists blocked users page by page in a vertical list, reusing the reward-list layout with its
 * empty view. Refresh reloads page 1, and load-more moves on while the current page is below the
 * server's page count. Each reply goes to the adapter with the page number that was requested.
 * BaseObserver also receives the empty layout and the list, and a reply reporting zero pages
 * switches the empty layout to status 3.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.BlackListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBlackListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 黑名单: the users one blocked; each row's button unblocks (in BlackListAdapter).
 */
public class BlackListActivity extends BaseActivity {

    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    private BlackListAdapter adapter;
    /**
     * Page sent to the server. It is changed before getData runs, because getData reads this field
     * instead of taking a parameter.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last reply. It is 0 until a reply arrives, so load-more before that
     * stops at once.
     */
    private int totalPage;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("黑名单");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout1 = findViewById(R.id.empty_layout1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // On page 2 of 3, page 3 is loaded; on page 3 of 3, nothing more is requested.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    getData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        adapter = new BlackListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Loading starts only here, so returning to the screen does not reload the list unless the
        // user pulls to refresh.
        getData();
    }

    private void getData() {
        TCApplication.api.findgetUserBlackList(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetBlackListRsp>(this, emptyLayout1, recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetBlackListRsp> rsp) {
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        totalPage = rsp.data.totalPage;
                        // The rows are passed along with the page number they belong to.
                        adapter.adddate(rsp.data.list, pageIndex);
                        // When the server reports zero pages, the empty layout is set to status 3.
                        if (totalPage == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetBlackListRsp> rsp) {
                        // Both indicators are stopped and the server message is shown; rows
                        // already shown stay.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        TostUtil.show(rsp.message);
                    }
                });
    }
}
