/*
 * Shows a paged list of community entries, fetched from the server ten per page, in an
 * XRecyclerView. When the view is created, the fragment registers on EventBus, sets up the list
 * and requests page 1. Pull-to-refresh, the empty layout's retry and refresh() all reset pageIndex
 * to 1. Load-more increments it before requesting the next page. Replies go to the adapter
 * together with the current pageIndex, and bus events of type 403 refresh one adapter item.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.EvenBusReq;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoFragment extends BaseFragment {
    XRecyclerView recyclerView;
    TextView title;
    EmptyLayout emptyLayout1;
    private TodoListAdapter mAdapter;
    /**
     * Shared by the loading listener, the retry and refresh paths, and the reply handler. The
     * handler reads it when the reply arrives, not when the request was sent.
     */
    private int pageIndex = 1;
    /**
     * Used only by onLoadMore to judge whether another page may exist.
     */
    private int pageSize = 10;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, and onViewCreated can run
        // again while this instance is still registered, since unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        pageIndex = 1;
        getData("" + pageIndex);

        emptyLayout1.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                pageIndex = 1;
                getData("" + pageIndex);

            }
        });
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new TodoListAdapter(activity);
        recyclerView.setAdapter(mAdapter);

    }

    private void getData(String pagess) {

        Map<String, String> map = new HashMap<>();
        // Sends an empty user id when no user is logged in.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", pagess);
        TCApplication.api.communityfindListBySearch(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetCommunityListRsp>(activity, emptyLayout1, recyclerView) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> value) {
                TCApplication.logShowObj(value);

                // One handler serves refresh and load-more alike, so it stops both indicators.
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();

                }

                // The page number passed is the one held at reply time, which already includes any
                // increment made by onLoadMore.
                mAdapter.adddate(value.data.list, pageIndex);

                if (value.data.list == null || value.data.list.size() == 0) {
                    emptyLayout1.setEmptyStatus(3);
                }

            }

            // Shows the server's message and stops the indicators, leaving the adapter's contents
            // as they were.
            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> value) {
                TostUtil.show(value.message);
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusReq event) {
        // Only type 403 is acted on. Any other type falls through the switch with no effect.
        switch (event.type) {
            case 403:
                mAdapter.refreshdate(event.pos);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        startActivity(new Intent(activity, ShangjiActivity.class));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_todo;
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData("" + pageIndex);
        }

        @Override
        public void onLoadMore() {
            // With 20 items shown, 20 % 10 is 0, so page 3 is requested. With 23 items, the
            // remainder is 3 and no more pages are requested. An empty list also gives 0, which
            // requests page 2.
            if (mAdapter.getItemCount() % pageSize == 0) {

                ++pageIndex;

                getData("" + pageIndex);
            } else {
                recyclerView.setNoMore(true);
            }
        }

    }

    public void refresh(View view) {
        pageIndex = 1;
        getData("" + pageIndex);
        // Scrolls to the top right away, before the new page 1 has arrived.
        recyclerView.scrollToPosition(0);
    }

    @Subscribe
    public void getEventBus(Integer value) {
    }

}
