/*
 * Home tab with two feeds that share one loader. Tab 0 shows recommended videos one per page in a
 * vertical pager backed by videos. Tab 1 lists followed users' videos in a RecyclerView inside a
 * swipe-refresh layout. showTab switches which view is visible and reloads page 1, and getData
 * picks the API by clickposition. Another page is requested when the pager reaches its last page
 * or the list is scrolled to the bottom while fewer items than total are shown. Landing on a pager
 * page offers that video's red packet once to a logged-in user.
 */
package com.fenrator.hhh.dvplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.HomeListAdapter;
import com.fenrator.hhh.dvplayer.book.MsgActivityNew;
import com.fenrator.hhh.dvplayer.dialog.AddDialog;
import com.fenrator.hhh.dvplayer.dialog.RedPacketDialog;
import com.fenrator.hhh.dvplayer.dialog.RedPacketLoseDialog;
import com.fenrator.hhh.dvplayer.me.OpenVipActivity;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.ReduceVideoRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * The home tab: "推荐" pages through the recommended videos in a vertical pager, "关注" lists the
 * videos of the users one follows. A tap opens the player; a recommended video the user lands on
 * offers its red packet once.
 */
public class HomeFragment extends BaseFragment {

    ImageView refresh;
    TextView guanzhu_no;
    TextView tuijian;
    TextView guanzhu;
    TextView notice;
    RecyclerView recyclerView;
    VerticalViewPager mVerticalViewPager;
    SwipeRefreshLayout mSwipeLayout;
    LinearLayout moreloading;

    /**
     * 0 is the recommended pager, 1 the followed list.
     */
    int clickposition = 0;
    /**
     * The last page requested: refreshes and tab switches reset it to 1, and it is raised before
     * each follow-up load.
     */
    private int pageIndex = 1;
    /**
     * Total item count from the latest response, compared with what is shown to decide whether
     * more pages remain.
     */
    private int allpageSize = 0;
    /**
     * True from the start of a request until done runs; it blocks follow-up pages but not page-1
     * reloads.
     */
    private boolean loading;
    /**
     * Pager data for tab 0 only; tab 1 keeps its rows inside mAdapter.
     */
    private List<GetVideoListRsp.ListBean> videos = new ArrayList<>();
    /**
     * Video ids whose red packet has already been offered; Set.add returning false is what limits
     * each video to one offer for the life of this fragment.
     */
    private Set<String> offered = new HashSet<>();
    private HomeListAdapter mAdapter;
    private VideoPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPagerAdapter = new VideoPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                offerRedPacket(position);
                // The last page asks for the next one while more remain.
                if (!loading && position == videos.size() - 1 && videos.size() < allpageSize) {
                    // With 10 of 25 videos shown, landing on index 9 raises pageIndex to 2 and
                    // loads that page.
                    getData(++pageIndex);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new HomeListAdapter(activity);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end of the list is on screen. The loading check keeps repeated
                // scroll events from queueing the same page again.
                if (!loading && dy > 0 && !rv.canScrollVertically(1) && mAdapter.getItemCount() < allpageSize) {
                    getData(++pageIndex);
                }
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1 of whichever tab is showing.
                pageIndex = 1;
                getData(pageIndex);
            }
        });
        // Starts on the recommended tab, which also loads its first page.
        showTab(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                pageIndex = 1;
                getData(pageIndex);
                break;
            case R.id.tuijian:
                showTab(0);
                break;
            case R.id.guanzhu:
                // The followed feed needs a logged-in user; without one the login screen opens and
                // the tab stays as it is.
                if (TCApplication.getInstance().getuserLogin() == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                showTab(1);
                break;
            case R.id.notice:
                // Messages also need a login; without one the login screen opens instead.
                startActivity(new Intent(activity, TCApplication.getInstance().getuserLogin() == null ? LoginActivity.class : MsgActivityNew.class));
                break;
            case R.id.search:
                startActivity(new Intent(activity, HomeHotSearchActivity.class));
                break;
        }
    }

    private void showTab(int position) {
        clickposition = position;
        tuijian.setSelected(position == 0);
        guanzhu.setSelected(position == 1);
        mVerticalViewPager.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mSwipeLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // The empty-follow notice stays hidden until a tab 1 response decides whether to show it.
        guanzhu_no.setVisibility(View.GONE);
        // Choosing a tab, even the one already shown, always reloads from page 1.
        pageIndex = 1;
        getData(pageIndex);
    }

    private String userId() {
        // With no logged-in user, requests go out with an empty user id.
        return TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "";
    }

    /**
     * One page of the shown tab; page 1 replaces what is shown, later pages are appended.
     */
    private void getData(final int page) {
        // A page-1 request always goes through, even while another request is running, so a
        // refresh or tab switch is never dropped; only follow-up pages wait.
        if (loading && page > 1) return;
        loading = true;
        // The footer spinner appears only for follow-up pages.
        moreloading.setVisibility(page > 1 ? View.VISIBLE : View.GONE);
        // The tab is captured so that a response arriving after a tab switch can be recognised and
        // dropped.
        final int tab = clickposition;
        (tab == 0 ? TCApplication.api.findVideoList(userId(), page + "") : TCApplication.api.getFocusUserVideo(userId(), page + ""))
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(activity) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> t) {
                        TCApplication.logShowObj(t);
                        done();
                        // Drops responses that belong to the other tab; a null mSwipeLayout also
                        // ends the handling here, before the views below would be touched.
                        if (tab != clickposition || mSwipeLayout == null) return;
                        allpageSize = t.data.total;
                        // A missing list is handled as an empty page.
                        List<GetVideoListRsp.ListBean> list = t.data.list != null ? t.data.list : new ArrayList<GetVideoListRsp.ListBean>();
                        if (tab == 0) {
                            if (page == 1) videos.clear();
                            videos.addAll(list);
                            // Because getItemPosition returns POSITION_NONE, this notify rebuilds
                            // every page view instead of keeping stale ones.
                            mPagerAdapter.notifyDataSetChanged();
                            if (page == 1) {
                                mVerticalViewPager.setCurrentItem(0, false);
                                // Offered directly because after a reload the pager may already be
                                // on page 0, and a jump to the current page does not report a
                                // selection.
                                offerRedPacket(0);
                            }
                        } else {
                            mAdapter.adddate(list, page);
                            // The notice shows only when the followed feed is still empty after
                            // this page.
                            guanzhu_no.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> t) {
                        // Success, empty and error all call done, so loading is cleared and later
                        // pages can be requested again.
                        done();
                        TostUtil.show(t.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        done();
                    }
                });
    }

    private void done() {
        loading = false;
        // View updates are skipped when the views are gone, but loading is still cleared above.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
            moreloading.setVisibility(View.GONE);
        }
    }

    /**
     * The red packet travels with the video: a logged-in user is offered it once per video.
     */
    private void offerRedPacket(int position) {
        // The conditions run in order, so add is reached only for a valid position and a logged-in
        // user. add both tests and records the id, so a second visit to the same video returns at
        // this point.
        if (position >= videos.size() || TCApplication.getInstance().getuserLogin() == null
                || !offered.add(videos.get(position).videoId)) return;
        final String videoId = videos.get(position).videoId;
        final RedPacketDialog dialog = new RedPacketDialog(activity);
        // The positive button only closes the dialog; the negative button closes it and claims the
        // packet for this video.
        dialog.setTitle("视频红包").setImageResId(R.drawable.redpacket).setOnClickBottomListener(new RedPacketDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                getRedPacket(videoId);
            }
        });
        dialog.show();
    }

    private void getRedPacket(String videoId) {
        TCApplication.api.getRedPacket(userId(), videoId)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<ReduceVideoRsp>(activity) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ReduceVideoRsp> t) {
                        TCApplication.logShowObj(t);
                        // Code "0" ends with a toast of the reward message and the price in 元; any
                        // other code opens RedPacketLoseDialog.
                        if ("0".equals(t.data.rewardCode)) {
                            TostUtil.show(t.data.rewardMsg + " " + t.data.price + "元");
                            return;
                        }
                        // A code with non-digit characters falls back to type 1; a digits-only
                        // code is parsed, so "2" gives type 2.
                        new RedPacketLoseDialog(activity, TextUtils.isDigitsOnly(t.data.rewardCode) ? Integer.parseInt(t.data.rewardCode) : 1, t.data.rewardMsg, new RedPacketLoseDialog.RedPacketLostListener() {
                            @Override
                            public void lostType(int type) {
                                // 1 asks for a membership, 2 for a video of one's own.
                                if (type == 2) {
                                    new AddDialog(activity).show();
                                } else {
                                    // Every type other than 2 lands here.
                                    startActivity(new Intent(activity, OpenVipActivity.class));
                                }
                            }
                        }).show();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ReduceVideoRsp> t) {
                        TostUtil.show(t.message);
                    }
                });
    }

    /**
     * One page a video: its cover, author and note; a tap opens the player on the whole list.
     */
    class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and recreate every page on each
            // notifyDataSetChanged, so a page-1 reload never shows old videos.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_list, container, false);
            GetVideoListRsp.ListBean bean = videos.get(position);
            // The avatar path is appended to a fixed host prefix, while the cover URL below is
            // used as given.
            GlideUtils.loadImage(activity, "http://admin.example/" + bean.headImg, (ImageView) view.findViewById(R.id.ivAvatar));
            GlideUtils.loadImage(activity, bean.txVideoImage, (ImageView) view.findViewById(R.id.imag));
            ((TextView) view.findViewById(R.id.text1)).setText(TextUtils.isEmpty(bean.videoUserName) ? "" : "@" + bean.videoUserName);
            ((TextView) view.findViewById(R.id.text2)).setText(TextUtils.isEmpty(bean.videoNote) ? "" : bean.videoNote);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TCVodPlayerActivity.class);
                    // The player gets a copy of every loaded video plus the tapped index, so later
                    // loads here do not change the list it received.
                    intent.putExtra("Bean", (Serializable) new ArrayList<>(videos));
                    intent.putExtra("Pos", position);
                    startActivity(intent);
                }
            });
            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
