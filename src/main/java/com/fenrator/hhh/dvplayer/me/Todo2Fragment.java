/*
 * Shows one user's list in a pull-to-refresh, load-more XRecyclerView, fetching it page by page
 * from findBisListByUserId. onViewCreated reads the target user id, hides the top bar, sets up the
 * list and requests page 1. After that, the loading listener sets pageIndex back to 1 on refresh
 * or increments it on load-more, and each request goes through getData. Each successful response
 * stops both spinners and hands the rows to the adapter's adddate along with the page the request
 * was for. An empty first page switches the empty layout instead.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class Todo2Fragment extends BaseFragment {

    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    FrameLayout layoutTop;
    /**
     * Current page, starting at 1. getData reads it to pick the page for a request, so it must be
     * set before each call.
     */
    private int pageIndex = 1;
    /**
     * Expected number of rows per page. onLoadMore compares the adapter's item count against it to
     * decide whether another page may exist.
     */
    private int pageSize = 10;
    private TodoListAdapter mAdapter;
    private String id;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set, because getArguments() is dereferenced directly. A missing or
        // empty "ID" makes getData fall back to the logged-in user's id.
        id = this.getArguments().getString("ID");
        layoutTop.setVisibility(View.GONE);
        initViews();
        getData("" + pageIndex);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_todo;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);//加载图标
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//下拉箭头
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new TodoListAdapter(activity);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData(String page) {
        // Captured before the asynchronous call, so the callbacks use the page this request asked
        // for even if pageIndex changes before the reply arrives.
        final int requestPage = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put("userId", TextUtils.isEmpty(id) ? TCApplication.getInstance().getuserLogin().id : id);
        params.put("page", page);
        TCApplication.api.findBisListByUserId(params)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCommunityListRsp>(activity, emptyLayout1, recyclerView) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {

                        TCApplication.logShowObj(baseBeanRsp);

                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }

                        // The page index is the one captured when the request was sent.
                        mAdapter.adddate(baseBeanRsp.data.list, requestPage);

                        // A null or empty first page switches the empty layout; an empty later
                        // page ends paging. emptyLayout1 is null-checked the way recyclerView is.
                        if (baseBeanRsp.data.list == null || baseBeanRsp.data.list.size() == 0) {
                            if (requestPage == 1) {
                                if (emptyLayout1 != null) {
                                    emptyLayout1.setEmptyStatus(3);
                                }
                            } else if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {
                        // On an empty response the message is shown and the spinners are stopped,
                        // but the adapter and the empty layout are left as they were.
                        TostUtil.show(baseBeanRsp.message);

                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                    }

                });
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // Refresh restarts from the first page, so the adapter receives page 1 in adddate.
            pageIndex = 1;
            getData("" + pageIndex);
        }

        @Override
        public void onLoadMore() {
            // A full last page means more rows may follow. With 20 items, 20 % 10 == 0, so page 3
            // is requested. With 15 items the remainder is 5, so paging stops without sending a
            // request.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getData("" + pageIndex);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

}
