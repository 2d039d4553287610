/*
 * Shows one user's profile page, whose id comes from the "ID" intent extra. getUser_2 fills the
 * header, and a three-tab indicator switches one XRecyclerView between that user's videos,
 * business posts and liked videos. Each tab click installs its own layout manager and a fresh
 * adapter, then loads page 1. Pull-to-refresh, load-more and an EventBus message with the integer
 * 402 all pick their loader from the shared clickposition and pageIndex fields. The follow button
 * calls saveUserFocus and switches to deleteUserFocus when the server replies that the user is
 * already followed. The activity registers with the default EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.fenrator.hhh.dvplayer.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.adapter.WorksListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPageActivity extends BaseActivity {

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in display order; the list size sets the indicator count, and positions 0, 1 and
     * 2 map to getData0, getData1 and getData2.
     */
    private List<String> mTitle = Arrays.asList("作品", "商机", "点赞");
    TabIndicator2 tritabIndecator;
    XRecyclerView recyclerview;
    CircleImageView img;
    TextView id_name;
    TextView num1;
    TextView num2;
    TextView num3;
    TextView name;
    TextView add;
    TextView info;
    TextView locate;
    ImageView more;
    ImageView vip_img;
    /**
     * Adapter for tab 0, rebuilt on each click of that tab so earlier items are dropped; adapter1
     * serves tab 1 and adapter2 serves tab 2 in the same way.
     */
    WorksListAdapter adapter;
    TodoListAdapter adapter1;
    WorksListAdapter adapter2;
    int postype = 0;

    /**
     * Glide options for the avatar: crop to fill the circle, show dv_head while loading, and load
     * at high priority.
     */
    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.dv_head).priority(Priority.HIGH);
    /**
     * Index of the selected tab; it decides which loader refresh, load-more and the 402 event
     * call, and which response may overwrite allpageSize.
     */
    int clickposition = 0;
    /**
     * One-based page number shared by all tabs; reset to 1 on tab switch and refresh, and raised
     * by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Total item count the server reported for the current tab, compared with the adapter's item
     * count to stop load-more.
     */
    private int allpageSize = 0;
    /**
     * Profile owner's user id, sent with every request on this page and passed on to MoreActivity.
     */
    private String id;
    private String videoId;
    private String focusId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getEventBus receive Integer events; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("ID");
        videoId = getIntent().getStringExtra("videoId");
        focusId = getIntent().getStringExtra("focusId");
        TCApplication.logShow("===" + focusId);
        // On your own page, follow and more are hidden; the null check covers a viewer who is not
        // logged in.
        if (TCApplication.getInstance().getuserLogin() != null && id.equals(TCApplication.getInstance().getuserLogin().id)) {
            more.setVisibility(View.INVISIBLE);
            add.setVisibility(View.INVISIBLE);
        }

        // The initial state matches a click on tab 0: a 3-column grid holding WorksListAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Added only once, so the decoration stays attached after tab 1 switches to a linear
        // layout. Its rows then get the same top offset and no left offset.
        recyclerview.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.width_1dp)));

        // Refresh and load-more are routed by clickposition inside this listener.
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter = new WorksListAdapter(this, 0);
        recyclerview.setAdapter(adapter);

        pageIndex = 1;
        getData0(pageIndex);

        tritabIndecator.setmCount(mTitle.size());
        tritabIndecator.setTabData(mTitle, new TabIndicator2.TabClickListener() {
            @Override
            public void onClick(int position) {
                // Each branch records the tab, swaps in its layout manager and a new adapter, and
                // restarts at page 1; only tab 1 uses a vertical list.
                if (position == 0) {
                    clickposition = position;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MainPageActivity.this, 3);
                    recyclerview.setLayoutManager(gridLayoutManager);
                    adapter = new WorksListAdapter(MainPageActivity.this, 0);
                    recyclerview.setAdapter(adapter);
                    pageIndex = 1;
                    getData0(pageIndex);
                }
                if (position == 1) {
                    clickposition = position;
                    recyclerview.setLayoutManager(new LinearLayoutManager(MainPageActivity.this, LinearLayoutManager.VERTICAL, false));
                    adapter1 = new TodoListAdapter(MainPageActivity.this);
                    recyclerview.setAdapter(adapter1);
                    pageIndex = 1;
                    getData1(pageIndex);
                }
                if (position == 2) {
                    clickposition = position;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MainPageActivity.this, 3);
                    recyclerview.setLayoutManager(gridLayoutManager);
                    adapter2 = new WorksListAdapter(MainPageActivity.this, 0);
                    recyclerview.setAdapter(adapter2);
                    pageIndex = 1;
                    getData2(pageIndex);
                }
            }
        });
        // The header request does not depend on which tab is selected.
        getUser_2();
    }

    /**
     * Wired by the view binding to add, more and titleback; other ids fall through without action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.add:
                add();
                break;
            case R.id.more:
                Intent intent = new Intent(this, MoreActivity.class);
                intent.putExtra("ID", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for the profile of findUserId as seen by userId, which is the logged-in id or "" when
     * no one is logged in; on success it fills the header views.
     */
    private void getUser_2() {

        Map<String, String> map = new HashMap<>();
        map.put("findUserId", id);
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetUserInfoRsp>>toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> userLoginResp) {
                        TCApplication.logShowObj(userLoginResp);
                        // The avatar URL is the fixed server prefix with headImg, taken as a
                        // relative path, appended.
                        Glide.with(MainPageActivity.this).load("http://admin.example/" + userLoginResp.data.headImg).apply(options).into(img);
                        name.setText(TextUtils.isEmpty(userLoginResp.data.userName) ? "" : userLoginResp.data.userName);
                        id_name.setText("id:" + userLoginResp.data.id);
                        num1.setText("获赞 " + userLoginResp.data.thumbNum);
                        num2.setText("关注 " + userLoginResp.data.focusNum);
                        num3.setText("粉丝 " + userLoginResp.data.fansNum);
                        // An empty remark shows a default slogan instead of a blank line.
                        info.setText(TextUtils.isEmpty(userLoginResp.data.remark) ? "分享带来价值" : userLoginResp.data.remark);
                        locate.setText(!TextUtils.isEmpty(userLoginResp.data.areaFullName) ? userLoginResp.data.areaFullName : "");
                        // Any non-empty ifVip, including "0", selects caifuhao_icon; only null or
                        // "" selects changfuhao_icon.
                        vip_img.setImageResource(TextUtils.isEmpty(userLoginResp.data.ifVip) ? R.drawable.changfuhao_icon : R.drawable.caifuhao_icon);
                        // Only "1" switches the button to the followed style; any other value
                        // leaves the layout's default look.
                        if ("1".equals(userLoginResp.data.ifFocus)) {
                            add.setText("已关注");
                            add.setBackgroundResource(R.drawable.shape_round_red_line2);
                            add.setTextColor(getResources().getColor(R.color.red));
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> userLoginResp) {
                        TostUtil.show(userLoginResp.message);
                    }

                });
    }

    /**
     * Follows the shown user on behalf of the viewer ("" when logged out); success restyles the
     * button as followed.
     */
    private void add() {
        TCApplication.api.saveUserFocus(id, TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "")
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> bigBean) {
                        TCApplication.logShowObj(bigBean);
                        TostUtil.show(bigBean.message);
                        add.setText("已关注");
                        add.setBackgroundResource(R.drawable.shape_round_red_line2);
                        add.setTextColor(getResources().getColor(R.color.red));
                    }

                    // Only that exact server message leads to the unfollow call; any other empty
                    // response is ignored without a toast.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> bigBean) {
                        // Already following: the button toggles to unfollow
                        if ("用户已关注".equals(bigBean.message)) deletFuces(focusId);
                    }


                });
    }

    /**
     * Sends deleteUserFocus with the same shown-user and viewer pair as add(); success restores
     * the grey "+ 关注" look.
     */
    private void deletFuces(String focusId) {
        TCApplication.api.deleteUserFocus(id, TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "")
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> bigBean) {
                        TCApplication.logShowObj(bigBean);
                        TostUtil.show(bigBean.message);
                        add.setText("+ 关注");
                        add.setBackgroundResource(R.drawable.shape_round_grey_line2);
                        add.setTextColor(getResources().getColor(R.color.gray_text));
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> bigBean) {
                        TostUtil.show(bigBean.message);
                    }


                });
    }

    /**
     * Loads one page of the shown user's videos into adapter; spinners are stopped on both success
     * and empty results.
     */
    protected void getData0(int page) {
        TCApplication.api.findVideoListByUserId(id, page + "")
                .compose(RetrofitUtils.<BaseBeanRsp<GetVideoListRsp>>toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> getVideoListRsp) {
                        TCApplication.logShowObj(getVideoListRsp);
                        // unbind in the view binding sets recyclerview to null, so a response
                        // arriving after that skips the spinner calls.
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        // allpageSize is updated only while tab 0 is still selected, so a late
                        // reply does not overwrite another tab's total.
                        if (clickposition == 0) {
                            allpageSize = getVideoListRsp.data.total;
                        }
                        // A null or empty list leaves the adapter unchanged; otherwise adddate
                        // gets the page number along with the items.
                        if (getVideoListRsp.data.list != null && getVideoListRsp.data.list.size() > 0) {
                            adapter.adddate(getVideoListRsp.data.list, page);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> getVideoListRsp) {
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        TostUtil.show(getVideoListRsp.message);
                    }
                });
    }

    /**
     * Loads business posts for the shown user; unlike the video loaders, the parameters go in a
     * map keyed "userId" and "page".
     */
    private void getData1(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        map.put("page", page + "");
        TCApplication.api.findBisListByUserId(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetCommunityListRsp>>toMain())
                .subscribe(new BaseObserver<GetCommunityListRsp>(this) {


                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> getCommunityListRsp) {
                        TCApplication.logShowObj(getCommunityListRsp);
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        // Tab 1's total is stored only if that tab is still selected when the
                        // reply arrives.
                        if (clickposition == 1) {
                            allpageSize = getCommunityListRsp.data.total;
                        }
                        if (getCommunityListRsp.data.list != null && getCommunityListRsp.data.list.size() > 0) {
                            adapter1.adddate(getCommunityListRsp.data.list, page);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> getCommunityListRsp) {
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        TostUtil.show(getCommunityListRsp.message);
                    }
                });
    }

    /**
     * Loads the videos the shown user has liked into adapter2, with the same spinner and total
     * handling as getData0.
     */
    protected void getData2(int page) {
        TCApplication.api.getUserThumbVideo(id, page + "")
                .compose(RetrofitUtils.<BaseBeanRsp<GetVideoListRsp>>toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> getVideoListRsp) {
                        TCApplication.logShowObj(getVideoListRsp);
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        if (clickposition == 2) {
                            allpageSize = getVideoListRsp.data.total;
                        }
                        if (getVideoListRsp.data.list != null && getVideoListRsp.data.list.size() > 0) {
                            adapter2.adddate(getVideoListRsp.data.list, page);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> getVideoListRsp) {
                        if (recyclerview != null) {
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }
                        TostUtil.show(getVideoListRsp.message);
                    }
                });
    }

    /**
     * Receives every Integer posted on the default bus; only 402 reloads the current tab, and at
     * the current pageIndex rather than page 1, so after two load-mores it refetches page 3.
     */
    @Subscribe
    public void getEventBus(Integer type) {
        if (type == 402) {
            switch (clickposition) {
                case 0:
                    getData0(pageIndex);
                    break;
                case 1:
                    getData1(pageIndex);
                    break;
                case 2:
                    getData2(pageIndex);
                    break;
            }
        }
    }

    /**
     * Pager adapter that serves fragments from mFragments by position, with a count equal to that
     * list's size.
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

    /**
     * Spacing between list cells, sized from width_1dp at creation.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the same top gap, whichever layout manager is active.
            outRect.top = space;

            // Left inset grows with the column index in the 3-column grid
            if (!(parent.getLayoutManager() instanceof GridLayoutManager))
                outRect.left = 0;
            else if (parent.getChildAdapterPosition(view) % 3 == 0)
                outRect.left = 0;
            else if (parent.getChildAdapterPosition(view) % 3 == 1)
                outRect.left = space;
            else
                outRect.left = space * 2;
        }
    }

    /**
     * Turns XRecyclerView pull and scroll gestures into page requests for the selected tab.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // A refresh restarts the selected tab at page 1.
            pageIndex = 1;
            switch (clickposition) {
                case 0:
                    getData0(pageIndex);
                    break;
                case 1:
                    getData1(pageIndex);
                    break;
                case 2:
                    getData2(pageIndex);
                    break;
            }
        }

        @Override
        public void onLoadMore() {
            // pageIndex is raised before the request, so it is the page being asked for.
            ++pageIndex;
            switch (clickposition) {
                case 0:
                    getData0(pageIndex);
                    // The check runs right after the request is sent, so it compares against items
                    // already shown; with a total of 20 and 20 items shown, setNoMore(true) stops
                    // further loads.
                    if (allpageSize == adapter.getItemCount()) recyclerview.setNoMore(true);
                    break;
                case 1:
                    getData1(pageIndex);
                    if (allpageSize == adapter1.getItemCount()) recyclerview.setNoMore(true);
                    break;
                case 2:
                    getData2(pageIndex);
                    if (allpageSize == adapter2.getItemCount()) recyclerview.setNoMore(true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
