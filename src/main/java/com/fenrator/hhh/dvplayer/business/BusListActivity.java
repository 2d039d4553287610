package com.fenrator.hhh.dvplayer.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 商机列表
 */
    public class BusListActivity extends BaseActivity {

    /**
     * Assigned from the layout by BusListActivity_ViewBinding; onCreate reads all three right
     * after super.onCreate, so they must already be bound by then.
     */
    TextView title;
    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;

    /**
     * Current page requested from the server, starting at 1; shared by getData's callback and the
     * loading listener.
     */
    private int pageIndex = 1;
    /**
     * Expected rows per full page; onLoadMore compares the adapter's item count with it to decide
     * whether another page may exist.
     */
    private int pageSize = 10;

    private TodoListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_buslist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("商机");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new TodoListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        getData(pageIndex + "");

        emptyLayout1.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                pageIndex = 1;
                getData(pageIndex + "");
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }

    private void getData(String page) {
        Map<String, String> map = new HashMap<>();
        // Sends an empty userId when nobody is logged in rather than failing on a null login.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", page);
        TCApplication.api.findBisListByUserId(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCommunityListRsp>(this, emptyLayout1, recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> t) {
                        TCApplication.logShowObj(t);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }

                        // The current pageIndex travels with the rows, so the adapter learns which
                        // page they belong to.
                        mAdapter.adddate(t.data.list, pageIndex);

                        // Checked after adddate, so the adapter still receives an empty page
                        // before the empty layout is switched.
                        if (t.data.list == null || t.data.list.size() == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> t) {
                        TostUtil.show(t.message);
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
            pageIndex = 1;
            getData(pageIndex + "");
        }

        @Override
        public void onLoadMore() {//加载更多回调
            // Example: 20 items gives 20 % 10 == 0, so page 3 is requested. 17 items leaves a
            // remainder of 7, meaning the last page was short, so the list is marked as having no
            // more.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex += 1;
                getData(pageIndex + "");
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }
}
