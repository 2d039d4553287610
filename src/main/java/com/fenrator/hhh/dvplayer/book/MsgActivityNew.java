/*
 * Shows a paged message list under five tabs, drawn as five title views, each paired with an
 * underline view. isclickposition selects the tab and pageIndex selects the page. getData recolors
 * the strip so only the selected pair is highlighted, then issues that tab's request. Title clicks
 * arrive through onViewClicked, and refresh and load-more arrive through
 * XRecyclerViewLoadingListener; each of these sets the state and then calls getData. Only the
 * getFanse reply checks that its tab is still selected before it updates the shared adapter.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.BookListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MsgActivityNew extends BaseActivity {


    /**
     * These fields are filled in by MsgActivityNew_ViewBinding. title1 to title5 and line1 to
     * line5 pair up by number, one pair per tab.
     */
    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    TextView title5;
    TextView line1;
    TextView line2;
    TextView line3;
    TextView line4;
    TextView line5;
    private BookListAdapter mAdapter;
    /**
     * 1-based page sent with each request; reset to 1 on tab clicks and refresh, and recomputed on
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Used only by onLoadMore to judge whether the last page was full.
     */
    private int pageSize = 10;
    /**
     * Selected tab, 0 to 4. Values outside that range leave the strip colors unchanged and request
     * nothing.
     */
    private int isclickposition = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_msg_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter must exist before getData runs, because its reply handlers use
        // both.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new BookListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // The tab is chosen by whoever launched this activity, and is the first tab if none was
        // given.
        isclickposition = getIntent().getIntExtra("isclickposition", 0);

        // Colors the strip and loads page 1 of the starting tab.
        getData();

    }

    /**
     * Each case sets all five pairs, so switching among tabs 0 to 4 clears the previous highlight.
     * Tab 0 loads the system list, tabs 1 to 3 call getFanse with "2", "3" and "1", and tab 4
     * loads the focus list. Requests read pageIndex when they are made.
     */
    private void getData() {
        switch (isclickposition) {
            case 0:
                setColor(1, title1, line1);
                setColor(2, title2, line2);
                setColor(2, title3, line3);
                setColor(2, title4, line4);
                setColor(2, title5, line5);
                getSystem();

                break;

            case 1:
                setColor(2, title1, line1);
                setColor(1, title2, line2);
                setColor(2, title3, line3);
                setColor(2, title4, line4);
                setColor(2, title5, line5);
                getFanse("2");
                break;

            case 2:
                setColor(2, title1, line1);
                setColor(2, title2, line2);
                setColor(1, title3, line3);
                setColor(2, title4, line4);
                setColor(2, title5, line5);
                getFanse("3");
                break;

            case 3:
                setColor(2, title1, line1);
                setColor(2, title2, line2);
                setColor(2, title3, line3);
                setColor(1, title4, line4);
                setColor(2, title5, line5);
                getFanse("1");
                break;

            case 4:
                setColor(2, title1, line1);
                setColor(2, title2, line2);
                setColor(2, title3, line3);
                setColor(2, title4, line4);
                setColor(1, title5, line5);
                initFocusDatas();
                break;

        }

    }

    // 1 highlights the tab, anything else shows it as unselected
    private void setColor(int color, TextView textView, TextView line) {

        // The title turns gray when unselected, and the underline takes the theme color when
        // selected and white otherwise.
        if (color == 1) {
            textView.setTextColor(getResources().getColor(R.color.theme));
            line.setBackgroundColor(getResources().getColor(R.color.theme));
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray_text));
            line.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * pageIndex is reset before the switch so the new tab starts at page 1. An id not listed keeps
     * the current tab, which is then reloaded from page 1.
     */
    public void onViewClicked(View view) {
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.title1:
                isclickposition = 0;
                break;
            case R.id.title2:
                isclickposition = 1;
                break;
            case R.id.title3:
                isclickposition = 2;
                break;
            case R.id.title4:
                isclickposition = 3;
                break;
            case R.id.title5:
                isclickposition = 4;
                break;
        }
        getData();
    }

    private void getSystem() {
        // The request is sent with an empty user id when nobody is logged in.
        TCApplication.api.systemfindListBySearch(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", pageIndex + "").compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this, emptyLayout1, recyclerView) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        // Spinners stop before the adapter is updated, so the refresh or load-more
                        // animation ends on every successful reply.
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();

                        }
                        // This reply is applied to the adapter whatever tab is selected when it
                        // arrives.
                        mAdapter.adddate(resultRsp.data.list, pageIndex, "0");
                        if (emptyLayout1 != null) {
                        // Here an empty page shows the empty state whether it is the first page or
                        // a later one.
                        if (resultRsp.data.list == null || resultRsp.data.list.size() == 0) {
                            emptyLayout1.setEmptyStatus(3);

                        } else {
                            emptyLayout1.hide();
                        }
                        }

                    }

                    // A first-page reply with no data or no list passes null to the adapter; an
                    // empty later page only stops the spinners.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (pageIndex == 1 && (resultRsp.data == null || resultRsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex, "0");
                        }

                    }

                }
        );


    }

    private void getFanse(String type) {
        // Records the tab this request was made for, so it can be compared with isclickposition
        // when the reply arrives.
        final int tab = isclickposition;
        // type is sent to the server and is also handed to the adapter along with the results.
        TCApplication.api.getMsgByUser(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", type, pageIndex + "").compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this, emptyLayout1, recyclerView) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();

                        }
                        // A response for a tab that is no longer selected is dropped.
                        if (tab != isclickposition) {
                            return;
                        }
                        mAdapter.adddate(resultRsp.data.list, pageIndex, type);
                        // A null list, or an empty list on the first page, shows the empty state.
                        // An empty later page hides it, unlike getSystem.
                        if (emptyLayout1 != null) {
                        if (resultRsp.data.list == null || (pageIndex == 1 && resultRsp.data.list.size() == 0)) {
                            emptyLayout1.setEmptyStatus(3);

                        } else {
                            emptyLayout1.hide();
                        }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Only page 1 with missing data or a missing list reaches the adapter, as
                        // null.
                        if (pageIndex == 1 && (resultRsp.data == null || resultRsp.data.list == null)) {
                            mAdapter.adddate(null, pageIndex, type);
                        }

                    }

                }
        );
    }

    private void initFocusDatas() {
        // This observer is built with a context and a text rather than the empty layout and list
        // used by the other requests.
        TCApplication.api.getUserFocus(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", "" + pageIndex).compose(RetrofitUtils.toMain()).subscribe(
                new BaseObserver<GetsystemListRsp>(this, "数据加载") {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> resultRsp) {
                        TCApplication.logShowObj(resultRsp);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Without a data object, the adapter and the empty layout stay as they
                        // were.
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
                        // Missing data passes null on any page, while a data object with a null
                        // list does so only on page 1.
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
     * All paging goes through getData, which also recolors the strip for the current tab.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // Refresh restarts the current tab at page 1.
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page means there may be more to load
            if (mAdapter.getItemCount() % pageSize == 0) {
                // Requests the page after the items shown. For example, 30 items with pageSize 10 gives 30 %
                // 10 == 0, so page 4 is requested.
                pageIndex = mAdapter.getItemCount() / pageSize + 1;
                // When the count is 0 the formula gives page 1, so load-more on an empty list
                // repeats the first request.
                getData();
            } else {
                // A partial page, such as 25 items giving 25 % 10 == 5, means the end was reached,
                // so no request is sent.
                recyclerView.setNoMore(true);
            }
        }
    }


}
