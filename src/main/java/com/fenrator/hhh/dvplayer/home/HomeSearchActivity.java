/*
 * Runs a search screen that shows saved search terms as selectable chips until a search is made,
 * then shows results under four tabs. Saved terms live in one comma-separated preference string
 * under "search_history". Each search method prepends a new term to it before calling its API. A
 * tab click records its index in clickposition, puts a layout manager and adapter on recyclerView,
 * and runs that tab's search. The search button later reruns the search for clickposition. Tab 0
 * fills three lists: users in recyclerView1, business entries in recyclerView2, videos in
 * recyclerView. The other tabs use only recyclerView. The adapter fields always point at the
 * adapter the next response should fill.
 */
package com.fenrator.hhh.dvplayer.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.SearchUserListAdapter;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.adapter.VedioListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetSearchVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.dvplayer.tools.PrefUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.tools.shopselect.BigClassification;
import com.fenrator.hhh.dvplayer.tools.shopselect.OnSelectedListener;
import com.fenrator.hhh.dvplayer.tools.shopselect.ShoppingSelectView2;
import com.fenrator.hhh.sidebarview.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements OnSelectedListener so that a tap on a history chip arrives in onSelected.
 */
public class HomeSearchActivity extends BaseActivity implements OnSelectedListener {
    @BindView(R.id.line_indicator)
    TabIndicator2 tritabIndecator;
    @BindView(R.id.scroll_layout)
    NestedScrollView scrolllayout;
    @BindView(R.id.search_edit)
    ClearEditText searchedit;
    @BindView(R.id.history)
    ShoppingSelectView2 history;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.history_layout)
    LinearLayout historylayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;

    /**
     * Receives user results. It is either the adapter attached to recyclerView1 or the one that
     * tab 1 put on recyclerView.
     */
    private SearchUserListAdapter mAdapter;
    /**
     * Receives business results. It is either recyclerView2's adapter or the one that tab 3 put on
     * recyclerView.
     */
    private TodoListAdapter mAdapter2;
    /**
     * Receives video results. Tabs 0 and 2 replace it with a new adapter each time it is attached
     * to recyclerView.
     */
    private VedioListAdapter mAdapter3;
    /**
     * Saved terms, newest first, each followed by a comma. Starting from "", searching "a" then
     * "b" gives "a," and then "b,a,".
     */
    private String historystr;
    private List<String> mTitle = Arrays.asList("综合", "用户", "视频", "商机");
    /**
     * Index of the selected tab, 0 to 3. The search button reads it to choose which search to
     * rerun.
     */
    int clickposition = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        history.setOnSelectedListener(this);
        historystr = PrefUtils.getString(TCApplication.getInstance(), "search_history", "");
        TCApplication.logShow(historystr);
        // A lone "," counts as no history, so the results area is shown straight away.
        if (TextUtils.isEmpty(historystr) || ",".equals(historystr)) {
            scrolllayout.setVisibility(View.VISIBLE);
            tritabIndecator.setVisibility(View.VISIBLE);
            historylayout.setVisibility(View.GONE);
            clear.setVisibility(View.GONE);
        } else {
            historylayout.setVisibility(View.VISIBLE);
            scrolllayout.setVisibility(View.GONE);
            tritabIndecator.setVisibility(View.GONE);
            // String.split drops trailing empty strings, so "b,a," yields exactly ["b", "a"].
            String[] hisarr = historystr.split(",");
            List<BigClassification> mdatas = new ArrayList<>();
            // All terms go into one group with a blank title, which is the shape the chip view's
            // setData takes.
            BigClassification big = new BigClassification();
            big.title = "";
            List<BigClassification.ListBean> subbig = new ArrayList<>();
            for (int i = 0; i < hisarr.length; i++) {
                BigClassification.ListBean list = new BigClassification.ListBean();
                list.name = hisarr[i];
                subbig.add(list);
            }
            big.list = subbig;
            mdatas.add(big);
            history.setData(mdatas);
        }
        // Vertical scrolling is turned off so the enclosing NestedScrollView scrolls all the lists
        // as one page. The same is done for every layout manager below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView1.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchUserListAdapter(this);
        recyclerView1.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView2.setLayoutManager(linearLayoutManager1);
        mAdapter2 = new TodoListAdapter(this);
        recyclerView2.setAdapter(mAdapter2);

        // Videos are laid out two per row.
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager2);
        mAdapter3 = new VedioListAdapter(this);
        recyclerView.setAdapter(mAdapter3);
        initview();
        // compositeSearch returns at once on empty text, so an empty field loads nothing here.
        compositeSearch(searchedit.getText().toString());
    }

    private void initview() {
        tritabIndecator.setmCount(mTitle.size());
        tritabIndecator.setTabData(mTitle, new TabIndicator2.TabClickListener() {

            @Override
            public void onClick(int position) {

                // Tab 0 takes back the adapters attached to recyclerView1 and recyclerView2. Tabs
                // 1 and 3 may have pointed mAdapter or mAdapter2 at adapters placed on
                // recyclerView.
                if (position == 0) {
                    clickposition = position;
                    mAdapter = (SearchUserListAdapter) recyclerView1.getAdapter();
                    mAdapter2 = (TodoListAdapter) recyclerView2.getAdapter();
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(HomeSearchActivity.this, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // A new, empty adapter replaces whatever the previous tab left on recyclerView
                    // before results arrive.
                    mAdapter3 = new VedioListAdapter(HomeSearchActivity.this);
                    recyclerView.setAdapter(mAdapter3);
                    compositeSearch(searchedit.getText().toString());
                }
                if (position == 1) {
                    // Only recyclerView stays visible for this tab.
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);
                    clickposition = position;
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // mAdapter is reassigned here, so updates to mAdapter go to the list in
                    // recyclerView until tab 0 takes back the one attached to recyclerView1.
                    mAdapter = new SearchUserListAdapter(HomeSearchActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    searchUser(searchedit.getText().toString());
                }
                if (position == 2) {
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);
                    clickposition = position;
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(HomeSearchActivity.this, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(linearLayoutManager);
                    mAdapter3 = new VedioListAdapter(HomeSearchActivity.this);
                    recyclerView.setAdapter(mAdapter3);
                    viedoSearch(searchedit.getText().toString());
                }
                if (position == 3) {
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);
                    clickposition = position;
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // As with tab 1, mAdapter2 now targets recyclerView's list until tab 0
                    // reclaims recyclerView2's adapter.
                    mAdapter2 = new TodoListAdapter(HomeSearchActivity.this);
                    recyclerView.setAdapter(mAdapter2);
                    searchBis(searchedit.getText().toString());
                }
            }
        });
    }

    /**
     * Handles the back, clear and search views; the binding class wires the clicks here.
     */
    @OnClick({R.id.back, R.id.clear, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                // Clears both the stored preference and the in-memory string, so the next term
                // starts a new history. Passing an empty group list empties the chip view.
                PrefUtils.putString(TCApplication.getInstance(), "search_history", "");
                historystr = "";
                List<BigClassification> mdatas = new ArrayList<>();
                history.setData(mdatas);
                TostUtil.show("已清空记录！");
                break;
            case R.id.search:
                // Swaps the history view for the results view, then reruns the search that matches
                // the selected tab.
                scrolllayout.setVisibility(View.VISIBLE);
                tritabIndecator.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
                switch (clickposition) {
                    case 0:
                        // These lists may have been hidden by an earlier composite result that
                        // came back empty, so they are shown again before the new search.
                        recyclerView1.setVisibility(View.VISIBLE);
                        recyclerView2.setVisibility(View.VISIBLE);
                        compositeSearch(searchedit.getText().toString());
                        break;
                    case 1:
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                        searchUser(searchedit.getText().toString());
                        break;
                    case 2:
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                        viedoSearch(searchedit.getText().toString());
                        break;
                    case 3:
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                        searchBis(searchedit.getText().toString());
                        break;
                }
                break;
        }
    }


    protected void compositeSearch(String content) {
        // Empty text leaves the history unchanged and sends no request.
        if (TextUtils.isEmpty(content)) return;
        // The duplicate check matches ",term," against the history with a comma put in front, so
        // only a whole term counts. An existing term is not moved to the front.
        if (!("," + historystr).contains("," + content + ",")) {
            // Prepending "c" to "b,a," gives "c,b,a,".
            historystr = content + "," + historystr;
            PrefUtils.putString(TCApplication.getInstance(), "search_history", historystr);
        }
        // The request result is delivered on the main thread through RetrofitUtils.toMain().
        // BaseObserver is given this activity and a loading label.
        TCApplication.api.compositeSearch(content)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetSearchVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetSearchVideoListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        // Returns the page to the top so new results are seen from their start.
                        scrolllayout.scrollTo(0, 0);
                        // Each section hides its list when it comes back null or empty (the video
                        // list is emptied). Only the video list is made visible again here, because
                        // the user and business lists are reshown by the search button.
                        if (baseBeanRsp.data.userList != null && baseBeanRsp.data.userList.size() > 0) {
                            TCApplication.logShow("dddd");
                            mAdapter.adddate(baseBeanRsp.data.userList, 1);
                        } else {
                            recyclerView1.setVisibility(View.GONE);
                        }
                        if (baseBeanRsp.data.bisList != null && baseBeanRsp.data.bisList.size() > 0) {
                            mAdapter2.adddate(baseBeanRsp.data.bisList, 1);
                        } else {
                            recyclerView2.setVisibility(View.GONE);
                        }
                        if (baseBeanRsp.data.videoList != null && baseBeanRsp.data.videoList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            mAdapter3.adddate(baseBeanRsp.data.videoList);
                        } else {
                            mAdapter3.adddate(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetSearchVideoListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                        if (baseBeanRsp.message.contains("暂无")) {
                            mAdapter.adddate(null, 1);
                            recyclerView.setVisibility(View.GONE);
                            mAdapter2.adddate(null, 1);
                            mAdapter3.adddate(null);
                        }
                    }
                });
    }

    /**
     * Follows the same history steps as compositeSearch, then requests users with "1" as the
     * second argument. Results go to mAdapter, which tab 1 points at recyclerView's adapter.
     */
    protected void searchUser(String content) {
        if (TextUtils.isEmpty(content)) return;
        if (!("," + historystr).contains("," + content + ",")) {
            historystr = content + "," + historystr;
            PrefUtils.putString(TCApplication.getInstance(), "search_history", historystr);
        }
        TCApplication.api.searchUser(content, "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetsystemListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetsystemListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        scrolllayout.scrollTo(0, 0);
                        recyclerView.setVisibility(View.VISIBLE);
                        mAdapter.adddate(baseBeanRsp.data.list, 1);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetsystemListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    /**
     * Follows the same history steps as compositeSearch, then requests videos and fills mAdapter3,
     * the adapter on recyclerView.
     */
    protected void viedoSearch(String content) {
        if (TextUtils.isEmpty(content)) return;
        if (!("," + historystr).contains("," + content + ",")) {
            historystr = content + "," + historystr;
            PrefUtils.putString(TCApplication.getInstance(), "search_history", historystr);
        }
        TCApplication.api.searchVideo(content, "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        scrolllayout.scrollTo(0, 0);
                        recyclerView.setVisibility(View.VISIBLE);
                        mAdapter3.adddate(baseBeanRsp.data.list);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    /**
     * Follows the same history steps as compositeSearch, then requests business entries and fills
     * mAdapter2. Tab 3 points mAdapter2 at recyclerView's adapter.
     */
    protected void searchBis(String content) {
        if (TextUtils.isEmpty(content)) return;
        if (!("," + historystr).contains("," + content + ",")) {
            historystr = content + "," + historystr;
            PrefUtils.putString(TCApplication.getInstance(), "search_history", historystr);
        }
        TCApplication.api.searchBis(content, "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCommunityListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);
                        scrolllayout.scrollTo(0, 0);
                        recyclerView.setVisibility(View.VISIBLE);
                        mAdapter2.adddate(baseBeanRsp.data.list, 1);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);
                    }
                });
    }

    @Override
    public void onSelected(String id, String name) {
        searchedit.setText(name);
        compositeSearch(searchedit.getText().toString());
        historylayout.setVisibility(View.GONE);
        scrolllayout.setVisibility(View.VISIBLE);
        tritabIndecator.setVisibility(View.VISIBLE);
    }

}
