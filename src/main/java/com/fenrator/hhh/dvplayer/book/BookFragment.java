/*
 * Shows a five-tab message screen backed by one pull-to-refresh list. The selected tab, kept in
 * isclickposition, decides which request fills the list. Message tabs call getMsgByUser with a
 * type code, the system tab calls systemfindListBySearch, and the last tab calls getUserFocus.
 * pageIndex is shared by every request: tab clicks and refresh set it to 1, and load-more works it
 * out from the adapter's item count. Each response ends the refresh and load-more indicators,
 * passes the page to BookListAdapter with a type tag, and shows or hides the empty layout.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.BookListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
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

import butterknife.BindView;

/**
 * 通讯录
 */
public class BookFragment extends BaseFragment {
    @BindView(R.id.line_indicator)
    TabIndicator2 tritabIndecator;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    private BookListAdapter mAdapter;

    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Index into mTitle; the switch in the tab listener and the one in getData both rely on this
     * order.
     */
    private int isclickposition=0;//0 系统 1 赞 2 评论 3 粉丝 4 关注
    private List<Fragment> mFragments = new ArrayList<>();
   /**
    * The titles' order sets the tab positions, and the indicator's tab count is taken from this
    * list's size.
    */
   private List<String> mTitle = (List<String>)Arrays.asList("系统", "赞", "评论", "粉丝", "关注");

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_book;
    }

    public BookFragment() {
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

          // 设置数量
        tritabIndecator.setmCount(mTitle.size());
        // 设置数据
        tritabIndecator.setTabData(mTitle, new TabIndicator2.TabClickListener() {
            @Override
            public void onClick(int position) {
               // Resets to page 1 so the new tab's first response is sent as page 1 rather than
               // continuing the old tab's paging.
               pageIndex=1;
                isclickposition = position;
              // Maps tab to request: position 1 sends code "2", position 2 sends "3", position 3
              // sends "1". Position 4 uses its own endpoint.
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
        });
        // isclickposition is 0 at this point, so the first load is the system-message list.
        getData();
    }

    /**
     * Repeats the tab listener's mapping for initial load, refresh and load-more, so both switches
     * must change together.
     */
    private void getData() {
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
//系统消息
    private void getSystem() {
        TCApplication.api.systemfindListBySearch(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "").compose(RetrofitUtils.<GetsystemListRsp>toMain())
                .subscribe(new BaseObserver<GetsystemListRsp>(activity,emptyLayout1,recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }

                        // Hands the current pageIndex and the type tag "0" to the adapter together
                        // with the page's items.
                        mAdapter.adddate(rsp.data.list, pageIndex,"0");
                        //隐藏没有数据 显示有数据或没有数据
                        if (emptyLayout1 != null) {
                        // The empty layout is shown for any empty page, including an empty later
                        // page.
                        if (rsp.data.list==null||rsp.data.list.size() == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        } else {
                            emptyLayout1.hide();
                        }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> rsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                            //此处用来隐藏    正在加载耗时操作
                        }
                        // Only a missing page 1 clears the adapter; an empty later page leaves the
                        // items already loaded.
                        if (pageIndex == 1 && (rsp.data == null || rsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex,"0");
                        }

                    }
                });
    }

    /**
     * s is both the request's type code and the tag given to the adapter; it is final so the
     * observer can capture it.
     */
    private void getFanse(final String s) {
        TCApplication.api.getMsgByUser(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", s, pageIndex + "").compose(RetrofitUtils.<GetsystemListRsp>toMain())
                .subscribe(new BaseObserver<GetsystemListRsp>(activity,emptyLayout1,recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        mAdapter.adddate(rsp.data.list, pageIndex,s);
                        //隐藏没有数据 显示有数据或没有数据
                        if (emptyLayout1 != null) {
                        if (rsp.data.list == null || rsp.data.list.size() == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        } else {
                            emptyLayout1.hide();
                        }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> rsp) {
                        // Unlike getSystem, this branch also shows the server's message.
                        TostUtil.show(rsp.message);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                            //此处用来隐藏    正在加载耗时操作
                        }
                        if (pageIndex == 1 && (rsp.data == null || rsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex,s);
                        }

                    }
                });
    }

    private void initFocusDatas() {
        TCApplication.api.getUserFocus(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "").compose(RetrofitUtils.<GetsystemListRsp>toMain())
                .subscribe(new BaseObserver<GetsystemListRsp>(activity,"数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Here a null data field skips the adapter update and the empty-layout
                        // change entirely.
                        if (rsp.data != null) {
                            mAdapter.adddate(rsp.data.list, pageIndex, "4");
                            //隐藏没有数据 显示有数据或没有数据
                            if (emptyLayout1 != null) {
                            if (rsp.data.list == null||rsp.data.list.size() == 0) {
                                emptyLayout1.setEmptyStatus(3);
                            } else {
                                emptyLayout1.hide();
                            }
                            }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> rsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                            //此处用来隐藏    正在加载耗时操作
                        }
                        // Missing data clears the adapter only on the first page.
                        if (rsp.data==null && pageIndex == 1) {
                            mAdapter.adddate(null, pageIndex,"4");

                        }else if (pageIndex == 1 && rsp.data.list == null) {
                            mAdapter.adddate(null, pageIndex,"4");
                        }

                    }
                });
    }


    /**
     * Serves pages from mFragments, with the page count equal to that list's size.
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

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Restarts the current tab from page 1.
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // An item count that is an exact multiple of pageSize is taken to mean the last page
            // was full, so another page is requested. For example, 20 items request page 3, 15
            // items stop loading, and 0 items request page 1.
            if (mAdapter.getItemCount() % pageSize == 0) {
                // Requests the page after the items shown.
                pageIndex = mAdapter.getItemCount() / pageSize + 1;
                getData();
            } else {
                recyclerView.setNoMore(true);
            }

        }
    }

}
