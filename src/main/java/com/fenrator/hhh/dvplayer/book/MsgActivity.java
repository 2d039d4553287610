/*
 * Shows a paged list of messages for the logged-in user under five tabs, each tab backed by one of
 * three server calls: a system list, a per-user message list chosen by a type string, and a focus
 * list. The selected tab is kept in isclickposition and the page in pageIndex. Tab clicks and
 * getData share the same position-to-request mapping, and refresh or load-more in
 * XRecyclerViewLoadingListener set pageIndex before calling getData. Each request records the tab
 * it was made for, so a successful reply that arrives after the user switches tabs stops the
 * spinners but leaves the adapter alone. Results from every tab feed one shared BookListAdapter.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.BookListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MsgActivity extends BaseActivity {


    /**
     * onCreate calls methods on recyclerView and tritabIndecator right after super.onCreate, so
     * these views must be set by then.
     */
    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    TabIndicator2 tritabIndecator;
    private BookListAdapter mAdapter;
    /**
     * 1-based page number sent to the server as a string; reset to 1 on every tab click and
     * refresh, and recomputed from the adapter's item count on load-more.
     */
    private int pageIndex = 1;
    /**
     * Used only by onLoadMore to decide whether another page may exist; it is not sent with any
     * request.
     */
    private int pageSize = 10;
    /**
     * Index of the selected tab, 0 to 4; any other value makes getData request nothing.
     */
    private int isclickposition = 0;
    /**
     * Backs CusAdapter and starts empty.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The count of these titles, five, is given to the tab indicator, and their order fixes which
     * position maps to which request.
     */
    private List<String> mTitle = Arrays.asList("系统", "赞", "评论", "粉丝", "关注");

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter must be set up before getData runs, because the reply handlers call
        // into recyclerView and mAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new BookListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // The starting tab comes from the launching intent and defaults to the first tab when the
        // extra is absent.
        isclickposition  =  getIntent().getIntExtra("isclickposition",0);

        tritabIndecator.setmCount(mTitle.size());
        // The click handler repeats getData's mapping instead of calling it, and sets pageIndex
        // and isclickposition first so the request records the new tab. The trailing
        // isclickposition argument hands the intent's tab to the indicator.
        tritabIndecator.setTabData(mTitle, new TabIndicator2.TabClickListener() {
            @Override
            public void onClick(int position) {
                pageIndex = 1;
                isclickposition = position;
                switch (position) {
                    case 0:
                        getSystem();
                        break;

                    case 1:
                        getFanse("2");
                        break;

                    case 2:
                        getFanse("3");
                        break;

                    case 3:
                        getFanse("1");
                        break;

                    case 4:
                       initFocusDatas();
                        break;


                }
            }
        },isclickposition);

        // Loads the first page for the starting tab.
        getData();

    }

    /**
     * Tab 0 loads the system list, tabs 1 to 3 call getFanse with "2", "3" and "1", and tab 4
     * loads the focus list. Each request reads pageIndex when it is made, so callers set it first.
     */
    private void getData(){
        switch (isclickposition) {
            case 0:
                getSystem();

                break;

            case 1:
                getFanse("2");
                break;

            case 2:
                getFanse("3");
                break;

            case 3:
                getFanse("1");
                break;

            case 4:
                initFocusDatas();
                break;

        }

    }


    private void getSystem() {
        // Records the tab this request is for, so it can be compared with isclickposition when the
        // reply arrives.
        final int tab = isclickposition;
        // With no logged-in user an empty id is sent. The observer also receives the empty layout
        // and the list.
        TCApplication.api.systemfindListBySearch(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id:"",pageIndex+"").compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this,emptyLayout1,recyclerView) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        // Spinners are stopped before the stale-tab check, so a dropped reply
                        // still ends the refresh or load-more animation.
                        if (recyclerView != null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();

                        }
                        if (tab != isclickposition) {
                            return;
                        }
                        mAdapter.adddate(resultRsp.data.list,pageIndex,"0");
                        if (emptyLayout1 != null) {
                        // Here an empty page shows the empty state whether it is the first page or
                        // a later one.
                        if(resultRsp.data.list == null ||resultRsp.data.list.size()==0){
                            emptyLayout1.setEmptyStatus(3);

                        }else {
                            emptyLayout1.hide();
                        }
                        }

                    }

                    // Only a first-page reply with no data or no list reaches the adapter, as a
                    // null list; an empty later page only stops the spinners.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        if (recyclerView != null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (pageIndex == 1 && (resultRsp.data == null || resultRsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex,"0");
                        }

                    }

                }
        );


    }

    private void getFanse(String type) {
        final int tab = isclickposition;
        // Follows the same flow as getSystem, but type is sent to the server and is also passed to
        // the adapter with the results.
        TCApplication.api.getMsgByUser(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id:"",type,pageIndex+"").compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this,emptyLayout1,recyclerView) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        if (recyclerView != null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();

                        }
                        // A response for a tab that is no longer selected is dropped.
                        if (tab != isclickposition) {
                            return;
                        }
                        mAdapter.adddate(resultRsp.data.list,pageIndex,type);
                        // A null list, or an empty list on the first page, shows the empty state.
                        // An empty later page hides it, unlike getSystem.
                        if (emptyLayout1 != null) {
                        if(resultRsp.data.list == null || (pageIndex == 1 && resultRsp.data.list.size() == 0)){
                            emptyLayout1.setEmptyStatus(3);

                        }else {
                            emptyLayout1.hide();
                        }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TostUtil.show(resultRsp.message);
                        if (recyclerView != null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (pageIndex == 1 && (resultRsp.data == null || resultRsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex,type);
                        }

                    }

                }
        );
    }

    private void initFocusDatas() {
        final int tab = isclickposition;
        // This observer gets a context and a text rather than the empty layout and list that the
        // other two requests pass.
        TCApplication.api.getUserFocus(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", "" + pageIndex).compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this, "数据加载") {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (tab != isclickposition) {
                            return;
                        }
                        // A reply without a data object leaves the adapter and the empty layout as
                        // they are.
                        if (resultRsp.data != null) {
                            mAdapter.adddate(resultRsp.data.list, pageIndex, "4");
                            if (emptyLayout1 != null) {
                            if (resultRsp.data.list == null || resultRsp.data.list.size() == 0) {
                                emptyLayout1.setEmptyStatus(3);
                            } else {
                                emptyLayout1.hide();
                            }
                            }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // A missing data object passes null to the adapter on any page; a data
                        // object with a null list does so only on page 1.
                        if (resultRsp.data == null) {
                            mAdapter.adddate(null, pageIndex, "4");
                        } else {
                            if (pageIndex == 1 && resultRsp.data.list == null) {
                                mAdapter.adddate(null, pageIndex, "4");
                            }
                        }
                    }

                }
        );


    }


    /**
     * Drives paging for whichever tab is selected, always through getData.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // Refresh restarts the current tab from page 1.
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page means there may be more to load
            if (mAdapter.getItemCount() % pageSize == 0) {
                // Requests the page after the items shown. For example, 20 items with pageSize 10 gives 20 %
                // 10 == 0, so page 3 is requested.
                pageIndex = mAdapter.getItemCount() / pageSize + 1;
                // With no items the same formula gives 0 / 10 + 1 = 1, so load-more on an empty
                // list repeats the first-page request.
                getData();
            } else {
                // A partial last page, such as 15 items giving 15 % 10 == 5, marks the list as
                // finished without sending a request.
                recyclerView.setNoMore(true);
            }
        }
    }

    /**
     * Pager adapter that serves fragments from mFragments by position; with that list as
     * initialized, getCount returns 0.
     */
    class CusAdapter extends FragmentPagerAdapter {

        public CusAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }


}
