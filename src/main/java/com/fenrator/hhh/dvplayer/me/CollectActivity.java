/*
 * Shows the user's collected videos page by page in a three-column grid, on the shared list layout
 * with an empty view. Loading starts in onResume rather than onCreate, so the first load and every
 * return to the screen fetch page 1 again. Load-more continues while the adapter holds fewer items
 * than the server's total. A total of zero switches the empty layout to status 3.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.WorksListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 我的收藏: the videos the user collected; collectType 1 lets the player offer removal.
 */
public class CollectActivity extends BaseActivity {

    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    private WorksListAdapter adapter;
    private int pageIndex = 1;
    /**
     * Total collected items from the last reply, compared against the adapter's item count.
     */
    private int total;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout1 = findViewById(R.id.empty_layout1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Compares items, not pages: with 18 shown of 40, the next page is loaded.
                if (adapter.getItemCount() < total) {
                    pageIndex++;
                    getData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        // Set before any load can arrive, because getData first runs from onResume, which follows
        // onCreate.
        adapter = new WorksListAdapter(this, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 means every return reloads the list from the start, so changes made
        // on other screens appear.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        TCApplication.api.getUserCollect(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, emptyLayout1, recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> rsp) {
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        total = rsp.data.total;
                        // The requested page number goes along with the rows.
                        adapter.adddate(rsp.data.list, pageIndex);
                        if (total == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> rsp) {
                        // Both indicators are stopped and the message is shown; rows already shown
                        // stay.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        TostUtil.show(rsp.message);
                    }
                });
    }
}
