/*
 * Sets up a pull-to-refresh list with BookListAdapter using the same paging rules as BookFragment.
 * Its getData sends no request and only ends the refresh and load-more indicators, so the list
 * stays empty.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.BookListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.BindView;

public class FansFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    private BookListAdapter mAdapter;
    private int pageIndex = 1;
    private int pageSize = 10;

    public FansFragment() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_fans;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new BookListAdapter(activity);
        recyclerView.setAdapter(mAdapter);
        //初始化数据
        getData("");
    }

       /**
        * Only stops both indicators; the argument has no effect on what it does.
        */
       private void getData(String s) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }


        class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh moves back to the first page before calling getData.
            pageIndex = 1;
            getData("");
        }

        @Override
        public void onLoadMore() {

            // Same rule as BookFragment: a multiple of pageSize, including 0, counts as a full
            // last page.
            if (mAdapter.getItemCount() % pageSize == 0) {
                // Moves forward exactly one page.
                pageIndex = ++pageIndex;
                getData("");
            }else{
                // Any partial page marks the end of the list.
                recyclerView.setNoMore(true);
            }


        }
    }

}
