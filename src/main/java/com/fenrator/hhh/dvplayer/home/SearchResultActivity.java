/*
 * Loads a two-column grid of videos page by page from one of two endpoints, chosen by the TYPE
 * extra. A value of 1 picks hot videos; any other value picks today's red-packet list.
 * Pull-to-refresh resets to page 1. Load-more asks for the next page while the adapter holds fewer
 * items than the server's total. Each reply is handed to adddate together with the page number it
 * was requested for.
 */
package com.fenrator.hhh.dvplayer.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.SearchResultListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The full list behind HomeHotSearchActivity's "hot" (TYPE 1, getHotVideo) and "today" (TYPE 2,
 * getTodayRed) rows, in pages; a tap opens the player.
 */
public class SearchResultActivity extends BaseActivity {

    TextView title;
    XRecyclerView recyclerView;
    SearchResultListAdapter mAdapter;
    private int type;
    /**
     * Next page to request, starting at 1. Refresh resets it; load-more pre-increments it.
     */
    private int pageIndex = 1;
    /**
     * Total item count from the last reply, compared against the adapter's item count to decide
     * whether more pages exist.
     */
    private int allpageSize = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, so a missing extra shows hot videos.
        type = getIntent().getIntExtra("TYPE", 1);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        title.setText(type == 1 ? "热门视频" : "今日红包");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SearchResultListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Compares items, not pages. With 20 items shown and a total of 45, page 3 is
                // requested; at 45 of 45 loading stops.
                if (mAdapter.getItemCount() < allpageSize) {
                    getData(++pageIndex);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        getData(pageIndex);
    }

    private void getData(final int page) {
        // The page is sent as a string, and the user id is empty without a login.
        String userId = TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "";
        (type == 1 ? TCApplication.api.getHotVideo(userId, page + "") : TCApplication.api.getTodayRed(userId, page + ""))
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> t) {
                        TCApplication.logShowObj(t);
                        // Both indicators are stopped because either refresh or load-more may have
                        // started this call.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        allpageSize = t.data.total;
                        // A null list is never passed on. An empty list reaches the adapter only
                        // for page 1, so an empty later page changes nothing.
                        if (t.data.list != null && (t.data.list.size() > 0 || page == 1)) {
                            mAdapter.adddate(t.data.list, page);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> t) {
                        // Indicators are stopped here too, or they would keep spinning after a
                        // reply without data.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        TostUtil.show(t.message);
                    }
                });
    }
}
