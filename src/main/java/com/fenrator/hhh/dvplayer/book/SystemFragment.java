/*
 * Shows a paged book list in an XRecyclerView with a vertical LinearLayoutManager and a
 * BookListAdapter. Pull-to-refresh sets the page back to 1. Load-more moves to the next page only
 * while the adapter's item count is an exact multiple of pageSize; otherwise it marks the list as
 * having no more items. getData ends both the refresh and the load-more indicators.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.BookListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SystemFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    /**
     * Pages are counted from 1, and a full page holds pageSize items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private BookListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_system;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new BookListAdapter(activity);
        recyclerView.setAdapter(mAdapter);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
        }

        @Override
        public void onLoadMore() {
            // Example: 20 items gives 20 % 10 == 0, so the page index goes up. 25 items means the
            // last page was short, so no further loads are offered. An empty adapter also passes
            // the check, because 0 % 10 == 0.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
            }else {
                recyclerView.setNoMore(true);
            }
        }
    }

    private void getData(String data) {
        // Both calls are made so that whichever indicator is running stops.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
