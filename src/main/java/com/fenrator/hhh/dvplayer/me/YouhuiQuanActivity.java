/*
 * Shows the signed-in user's coupons in a pull-to-refresh list with three status tabs, fetched one
 * page at a time. A tab click, a pull refresh and the first load all reset paging to page 1, and
 * load-more moves to the next page. Each path calls getData, which tags its request with a
 * sequence number so only the newest reply touches the list. The fields pageIndex, status and
 * requestSeq are shared by all three paths and the reply handlers.
 */
package com.fenrator.hhh.dvplayer.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.MyYouhuiquanListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCouponRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.githang.statusbar.StatusBarCompat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Arrays;
import java.util.List;

public class YouhuiQuanActivity  extends Activity {

    TextView title;
    TextView titleback;
    TabIndicator2 lineIndicator;
    XRecyclerView recyclerView;
    private MyYouhuiquanListAdapter mAdapter;

    EmptyLayout emptyLayout1;


    /**
     * Tab titles; a tab's position in this list (0, 1 or 2) is the status value sent to the
     * server.
     */
    private List<String> mTitle = Arrays.asList("未使用","已使用","已过期");
    /**
     * One-based page number, read again when the reply arrives so the adapter knows which page it
     * got.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    /**
     * Index of the selected tab, kept so refresh and load-more ask for the same status as the last
     * tab click.
     */
    private int status=0;

    /**
     * Incremented for each request; only the reply to the newest request is applied.
     */
    private int requestSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhui_quan);
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, -1);
        // Must run after setContentView and before the bound fields are used below; until then
        // title, recyclerView and the others are still null.
        ButterKnife.bind(this);
        title.setText("优惠券");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //刷新监听
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter=new MyYouhuiquanListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        lineIndicator.setmCount(mTitle.size());
        // Switching tabs starts over at page 1 of the new status, so the adapter gets a first page
        // rather than more items.
        lineIndicator.setTabData(mTitle, new TabIndicator2.TabClickListener() {
            //tab点击事件
            @Override
            public void onClick(int index) {
                status=index;
                pageIndex=1;
                getData(index+"");
            }
        });
        // First load on opening: page 1 of tab 0.
        getData(status+"");

    }
    class XRecyclerViewLoadingListener implements com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex=1;
            getData(status+"");
        }

        @Override
        public void onLoadMore() {
            // A full last page suggests more may exist; for example, 20 items with pageSize 10
            // gives remainder 0, so page 3 is fetched, while 15 items gives remainder 5 and the
            // list is marked complete.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex+=1;
                getData(status+"");
            } else {
                //设置数据全部加载完
                recyclerView.setNoMore(true);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }

    private void getData(String status){
        // Each call takes a new number; a reply whose number is no longer the latest belongs to a
        // superseded request.
        final int seq = ++requestSeq;
        // An empty user id is sent when nobody is logged in; pageIndex becomes the page parameter
        // as a string.
        TCApplication.api.getUserCoupon(status,TCApplication.getInstance().getuserLogin()!=null
                ?TCApplication.getInstance().getuserLogin().id:"", pageIndex+"")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCouponRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCouponRsp> rsp) {
                        // Drops replies from older requests, such as a slow page from a tab the
                        // user has left, so they cannot overwrite newer data.
                        if (seq != requestSeq) {
                            return;
                        }
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // Both spinners are stopped whichever one started the request; calling the
                        // other is harmless to the list contents.
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }

                        // Because stale replies were dropped, pageIndex still holds the page this
                        // reply was requested for.
                        mAdapter.adddate(rsp.data.data, pageIndex);
                        // A null or empty data list also switches the empty layout to state 3,
                        // after the adapter has been given the list.
                        if(rsp.data.data==null||rsp.data.data.size()==0){
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCouponRsp> responseListResult) {
                        if (seq != requestSeq) {
                            return;
                        }
                        TostUtil.show(responseListResult.message);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Only this exact no-data message passes a null list for page 1 to the
                        // adapter; any other empty-result message leaves the list as it is.
                        if (responseListResult.message.equals("暂无数据")) {
                            mAdapter.adddate(null, 1);
                        }
                    }
                });

    }
}
