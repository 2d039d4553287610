/*
 * Shows two paged server lists in one fragment, each in its own XRecyclerView with an EmptyLayout,
 * and switches between them with two title tabs. The first list comes from
 * communityfindListBySearch and is linear; the second comes from communityfindItemPushListBySearch
 * and is a two-column grid. Each list keeps its own page counter. Pull-to-refresh, retry and the
 * 406 event reset that counter to 1, and load-more advances it. Tapping share on a second-list
 * item opens a WeChat share dialog. The fragment stays registered on EventBus from view creation
 * until onDestroy.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.adapter.TodoListTuiJiangListAdapter;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.EvenBusReq;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityItemPushListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.WXShareManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoFragment1 extends BaseFragment {


    TextView title;
    XRecyclerView recyclerView;
    XRecyclerView recyclerView2;
    EmptyLayout emptyLayout1;
    EmptyLayout emptyLayout2;
    TextView title1;

    /**
     * Containers for the two tabs; onClick makes exactly one of them visible.
     */
    LinearLayout layout_shangji,
            layoutTuijiang;


    private TodoListTuiJiangListAdapter mAdapter2;

    /**
     * Page state of the first list: pageIndex is 1-based and is sent as the page parameter.
     * pageSize is not sent with that request and only drives the load-more check.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    /**
     * Page state of the second list; both values go into the request as page and size, so a full
     * page holds pageSize2 items.
     */
    private int pageIndex2 = 1;
    private int pageSize2 = 10;

    private TodoListAdapter mAdapter;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The check stops a recreated view from registering the same instance twice, which
        // EventBus rejects with an exception; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews and initViews2 each already send a request while setting up their list; the
        // resets and fetches below ask for page 1 again.
        initViews();
        initViews2();
        pageIndex2 = 1;
        getData2();

        pageIndex = 1;
        getData(pageIndex + "");
    }


    private void initViews2() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // This grid replaces the linear manager set just above, so the second list shows two items
        // per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView2.setLayoutManager(layoutManager);

        recyclerView2.setLoadingListener(new XRecyclerViewLoadingListener2());
        // The callback receives share fields from the tapped item. The dialog opens only when
        // title, message, image and productId are all non-empty; isItem and price are passed
        // through unchecked.
        mAdapter2 = new TodoListTuiJiangListAdapter(activity, new TodoListTuiJiangListAdapter.OnRecyclerItemShellClickListener() {
            @Override
            public void onItemShellClick(String goodsShareTitle, String goodsShareMsg, String shareImg, String isItem, String productId, String price) {
                //      0是商品 1是项目
                if (!StringUtils.isEmptyNew(goodsShareTitle) && !StringUtils.isEmptyNew(goodsShareMsg) && !StringUtils.isEmptyNew(shareImg) && !StringUtils.isEmptyNew(productId)) {

                    // Kept in the field so the button callbacks can cancel it after sharing.
                    dialog = new ShareWachetDialog(activity);
                    dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Both share buttons send the same data and differ only in the twelfth
                            // argument, "0" here and "1" below. An isItem of "0" picks the goods
                            // label and category "1"; any other value picks the project label and
                            // "2".
                            WXShareManager.getInstance(activity).addWeCharShare(productId, "", "", "", "", "0".equals(isItem) ? "商品分享" : "项目分享", "1", goodsShareTitle, goodsShareMsg, shareImg, "0".equals(isItem) ? "1" : "2", "0", price);
                            dialog.cancel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            WXShareManager.getInstance(activity).addWeCharShare(productId, "", "", "", "", "0".equals(isItem) ? "商品分享" : "项目分享", "1", goodsShareTitle, goodsShareMsg, shareImg, "0".equals(isItem) ? "1" : "2", "1", price);
                            dialog.cancel();
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.cancel();
                        }
                    }).show();


                }
            }

        });

        recyclerView2.setAdapter(mAdapter2);

        getData2();

        // Retry on the empty view restarts the second list from page 1.
        emptyLayout2.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                pageIndex2 = 1;
                getData2();
            }
        });

    }

    /**
     * Requests page pageIndex2 with size pageSize2; with no logged-in user, userId is sent as an
     * empty string.
     */
    private void getData2() {
        Map map = new HashMap();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", pageIndex2 + "");
        map.put("size", pageSize2 + "");
        TCApplication.api.communityfindItemPushListBySearch(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCommunityItemPushListRsp>(activity, emptyLayout2, recyclerView2) {
                               @Override
                               protected void onHandleSuccess(BaseBeanRsp<GetCommunityItemPushListRsp> baseBeanRsp) {
                                   TCApplication.logShowObj(baseBeanRsp);
                                   // Both spinners are stopped because this one callback serves
                                   // refresh and load-more alike.
                                   if (recyclerView2 != null) {
                                       recyclerView2.loadMoreComplete();
                                       recyclerView2.refreshComplete();
                                   }
                                   // The adapter receives the current page index along with the
                                   // list; a null or empty list then switches the empty view to
                                   // status 3.
                                   mAdapter2.adddate(baseBeanRsp.data.list, pageIndex2);

                                   if (baseBeanRsp.data.list == null || baseBeanRsp.data.list.size() == 0) {
                                       emptyLayout2.setEmptyStatus(3);
                                   }
                               }

                               @Override
                               protected void onHandleEmpty(BaseBeanRsp<GetCommunityItemPushListRsp> baseBeanRsp) {
                                   TostUtil.show(baseBeanRsp.message);
                                   if (recyclerView2 != null) {
                                       recyclerView2.loadMoreComplete();
                                       recyclerView2.refreshComplete();
                                   }
                                   // Only this exact message makes the adapter receive a null list
                                   // as page 1; any other empty message is just shown as a toast.
                                   if ("暂无数据".equals(baseBeanRsp.message)) {
                                       mAdapter2.adddate(null, 1);
                                   }
                               }
                           }

                );
    }


    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

        mAdapter = new TodoListAdapter(activity);
        recyclerView.setAdapter(mAdapter);

        getData(pageIndex + "");

        // Retry on the empty view restarts the first list from page 1.
        emptyLayout1.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                pageIndex = 1;
                getData(pageIndex + "");
            }
        });

    }


    /**
     * Refresh resets to page 1. Load-more asks for the next page only while the adapter count is a
     * whole multiple of the page size, taken to mean the last page was full.
     */
    class XRecyclerViewLoadingListener2 implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex2 = 1;
            getData2();
        }

        @Override
        public void onLoadMore() {
            // Example: 20 items with pageSize2 10 leave remainder 0, so page 3 is requested; 15
            // items leave 5, and the list is marked as having no more. An empty adapter also
            // leaves 0 and requests the next page.
            if (mAdapter2.getItemCount() % pageSize2 == 0) {
                pageIndex2++;
                getData2();
            } else {
                recyclerView2.setNoMore(true);
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex + "");
        }

        @Override
        public void onLoadMore() {
            // Same rule as the second list, using pageSize, which the first list's request itself
            // does not carry.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getData(pageIndex + "");
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }


    /**
     * The page arrives as a string, but adddate below is given the field pageIndex, so callers set
     * pageIndex first and pass the same value in.
     */
    private void getData(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", page);
        TCApplication.api.communityfindListBySearch(map)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetCommunityListRsp>(activity, emptyLayout1, recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {
                        if (null != recyclerView) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // A null or empty list switches emptyLayout1 to status 3 after the adapter
                        // has been updated.
                        mAdapter.adddate(baseBeanRsp.data.list, pageIndex);
                        if (baseBeanRsp.data.list == null || baseBeanRsp.data.list.size() == 0) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetCommunityListRsp> baseBeanRsp) {
                        // Unlike the second list, an empty response here only shows the message
                        // and stops the spinners; the adapter is not called.
                        TostUtil.show(baseBeanRsp.message);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                    }
                });
    }

    /**
     * With no thread mode given, this runs on the posting thread. The code is unboxed, so a value
     * of 406 reloads both lists from page 1 and other values are ignored.
     */
    @Subscribe
    public void getEventBus(Integer code) {
        if (code == 406) {
            pageIndex2 = 1;
            getData2();

            pageIndex = 1;
            getData(pageIndex + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusReq evenBusReq) {
        // Delivered on the main thread; only type 403 passes pos to the first adapter's
        // refreshdate, and other types are ignored.
        if (evenBusReq.type == 403) {
            mAdapter.refreshdate(evenBusReq.pos);
        }
    }


    //刷新页面
    public void refresh(View view) {
        // Only the first list is reloaded, and the scroll to the top happens right after the
        // request starts, before any data arrives.
        pageIndex = 1;
        getData(pageIndex + "");
        recyclerView.scrollToPosition(0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab shows its own container, hides the other, colours its own title dark and
            // greys the other.
            case R.id.title:
                layout_shangji.setVisibility(View.VISIBLE);
                layoutTuijiang.setVisibility(View.GONE);
                title1.setTextColor(Color.parseColor("#999999"));
                title.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.title1:
                layout_shangji.setVisibility(View.GONE);
                layoutTuijiang.setVisibility(View.VISIBLE);
                title.setTextColor(Color.parseColor("#999999"));
                title1.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.other:
                // Publishing goods or a project needs a logged-in user.
                startActivity(new Intent(activity, TCApplication.getInstance().getuserLogin() == null ? LoginActivity.class : ReleaseGroupOrGoodsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    ShareWachetDialog dialog;


    private void start(int posi) {
        Intent iBusy = new Intent(getActivity(), ProductDetailActivity.class);
        iBusy.putExtra("posi", posi);
        startActivity(iBusy);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_todo1;
    }

}
