/*
 * Shows one bargaining order: the product, its prices, the deadline, the initiator and a paged
 * list of helpers who have cut the price. The launching intent supplies ORDER_ID and a type. Type
 * 2 lets the user cut the price once through addBargaining, and any other value offers a WeChat
 * share invitation instead. Data loads in onResume and on list refresh or load-more, always
 * through getData, which also fills the productId, price and share fields that the share buttons
 * and the result dialog read. A "shareCodeBargaining" string posted on EventBus closes the screen.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.adapter.BargainingListItemAdapter;
import com.fenrator.hhh.dvplayer.dialog.BargainingDialog;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBargainingDialogRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupBargainingDetailRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.WXShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 砍价详情
 */
public class GroupBargainingDetailActivity extends BaseActivity {
    TextView title;
    CircleImageView userImg;
    TextView userName;
    ImageView goodsImg;
    TextView goodsName;
    TextView goodsPrice1;
    TextView goodsPrice2;
    TextView endTime;
    TextView goodsPrice3;
    TextView goodsPrice4;
    TextView usersNum;
    LinearLayout layoutMsg;
    TextView btn;
    XRecyclerView recyclerView1;
    LinearLayout layoutBg;

    /**
     * Helper list adapter; its item count decides whether load-more asks for another page.
     */
    private BargainingListItemAdapter mAdapter1;
    /**
     * Page of helpers to request; reset to 1 on resume, on refresh and after a successful cut.
     */
    private int pageIndex1 = 1;
    private int pageSize = 10;

    ShareWachetDialog shareDialog;

    BargainingDialog dialog;

    /**
     * Read from the GOODS_BARGAINING_DETAIL_TYPE extra, defaulting to 1; only 2 switches to helper
     * mode.
     */
    int type = 1;//1砍价详情  2去砍价
    /**
     * Order whose details are loaded and cut; taken from the ORDER_ID extra and sent unchanged in
     * every request.
     */
    String orderId;
    /**
     * Filled only by getData's success callback, so it stays null until the first detail response
     * arrives.
     */
    String productId;

    /**
     * The share fields start with placeholder values and are overwritten by the first successful
     * detail load; a share made before that sends these defaults.
     */
    String shareImg = "http://media.example/logo.png";
    String goodsShareTitle = "商品标题";
    String goodsShareMsg = "商品描述";
    /**
     * Current price after cuts, copied from nowPrice and passed to the share call.
     */
    String price = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_group_bargaining_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getEventBusData receives posts only
        // while the activity exists.
        EventBus.getDefault().register(this);
        title.setText("砍价邀请");
        orderId = getIntent().getStringExtra("ORDER_ID");
        // onCreate sets up views but sends no request; the first load happens in onResume, which
        // always follows onCreate.
        type = getIntent().getIntExtra("GOODS_BARGAINING_DETAIL_TYPE", 1);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());
        mAdapter1 = new BargainingListItemAdapter(this);
        recyclerView1.setAdapter(mAdapter1);

        // Helper mode hides layoutMsg and shows the cut button; otherwise the invite button and
        // the message block are shown.
        if (2 == type) {
            btn.setText("帮忙砍一刀");
            btn.setBackground(this.getResources().getDrawable(R.drawable.group_bargain_btn_bg_yello));
            layoutMsg.setVisibility(View.GONE);
        } else {
            btn.setText("邀请好友帮忙砍价");
            layoutMsg.setVisibility(View.VISIBLE);
            btn.setBackground(this.getResources().getDrawable(R.drawable.group_bargain_btn_bg));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The same button cuts the price in helper mode or opens the share dialog
                // otherwise, following the type read at creation.
                if (2 == type) {
                    addBargaining();
                } else {
                    shareDialog = new ShareWachetDialog(this);
                    shareDialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The two share buttons differ only in the next-to-last argument, "0"
                            // here and "1" below; both close the dialog afterwards.
                            WXShareManager.getInstance(GroupBargainingDetailActivity.this).addWeCharShare(productId, orderId, "", "", "", "砍价分享", "3", goodsShareTitle, goodsShareMsg, shareImg, "3", "0", price);
                            shareDialog.cancel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            WXShareManager.getInstance(GroupBargainingDetailActivity.this).addWeCharShare(productId, orderId, "", "", "", "砍价分享", "3", goodsShareTitle, goodsShareMsg, shareImg, "3", "1", price);
                            shareDialog.cancel();
                        }

                        @Override
                        public void onCancelClick() {
                            shareDialog.cancel();
                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex1 = 1;
            getData();
        }

        @Override
        public void onLoadMore() {//加载更多回调
            // Example: 10 helpers gives 10 % 10 == 0, so page 2 is requested. 14 helpers leaves 4,
            // so the list is marked as having no more.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1 += 1;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }
    }

    private void addBargaining() {
        Map<String, String> map = new HashMap<>();
        // An empty userId is sent when nobody is logged in.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("orderId", orderId);
        TCApplication.api.addBargaining(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetBargainingDialogRsp>(this, null, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetBargainingDialogRsp> t) {
                        TCApplication.logShowObj(t);
                        // After a successful cut the helper list reloads from page 1 so the new
                        // helper and the updated prices appear. The dialog then shows the price
                        // from the response's bargainer entry.
                        pageIndex1 = 1;
                        getData();
                        showDialog(t.data.bargainer.price);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetBargainingDialogRsp> t) {
                        TostUtil.show(t.message);
                    }
                });
    }

    private void showDialog(String price) {
        // The listener's type argument shadows the field: it is the choice the dialog reports, not
        // the screen mode. Value 2 opens the product detail screen for productId and closes this
        // one; any other value only dismisses the dialog.
        dialog = new BargainingDialog(this, price, new BargainingDialog.BargainingListener() {
            @Override
            public void lostType(int type) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (2 == type) {
                    Intent intent = new Intent(GroupBargainingDetailActivity.this, TodpTuiJianItemDetailsActivity.class);
                    intent.putExtra("productId", productId);
                    startActivity(intent);
                    finish();
                }
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to this screen reload the header data and the
        // first page of helpers.
        pageIndex1 = 1;
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("orderId", orderId);
        map.put("page", "" + pageIndex1);
        TCApplication.api.findBargainingDetail(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGroupBargainingDetailRsp>(this, null, recyclerView1) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupBargainingDetailRsp> t) {
                        TCApplication.logShowObj(t);
                        // mainImg holds comma-separated names. Only the first is used, e.g.
                        // "a.jpg" from "a.jpg,b.jpg", for both the share image and goodsImg,
                        // prefixed with the media base.
                        if (!StringUtils.isEmptyNew(t.data.product.mainImg)) {
                            String[] imgStr = t.data.product.mainImg.split(",");
                            if (!StringUtils.isEmptyNew(imgStr[0])) {
                                shareImg = "http://media.example/" + imgStr[0];
                                GlideUtils.loadImage(GroupBargainingDetailActivity.this, "http://media.example/" + imgStr[0], goodsImg);
                            }
                        }
                        // These assignments feed the share call and the result dialog, so a share
                        // or a product jump uses the most recently loaded product.
                        goodsShareTitle = t.data.product.title;
                        goodsShareMsg = t.data.product.subTitle;
                        productId = t.data.product.id;
                        goodsName.setText(t.data.product.title);//商品名称
                        goodsPrice1.setText(t.data.nowPrice);//砍后价格
                        goodsPrice3.setText(t.data.nowPrice);//砍后价格
                        price = t.data.nowPrice;
                        goodsPrice2.setText("原价￥" + t.data.originalPrice);//砍前价格
                        goodsPrice4.setText("￥ " + t.data.bargainPrice);//砍价价格
                        endTime.setText("活动截止时间：" + t.data.productOrder.endDate);//砍价结束时间
                        usersNum.setText("当前助力好友：" + t.data.bargainersNum + "人");//砍价人数
                        //头像
                        if (!StringUtils.isEmpty(t.data.userInfo.headImg)) {
                            // The avatar loads centre-cropped with the default head as
                            // placeholder; an empty headImg leaves the view unchanged.
                            Glide.with(GroupBargainingDetailActivity.this).load("http://media.example/" + t.data.userInfo.headImg).apply(
                                    new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.dv_head)
                                            .priority(Priority.HIGH)
                            ).into(userImg);
                        }
                        userName.setText(t.data.userInfo.account);//发起人的名称
                        // Both the refresh and the load-more indicators are ended, since either
                        // may have triggered this request.
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // The header fields are rewritten for every page, while the helper rows go
                        // to the adapter along with the page they came from.
                        mAdapter1.adddate(t.data.bargainers, pageIndex1);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupBargainingDetailRsp> t) {
                        TostUtil.show(t.message);
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // Only this exact server message is treated as an empty result, which
                        // passes null rows as page 1 to the adapter; any other message just shows
                        // the toast.
                        if ("暂无数据".equals(t.message)) {
                            mAdapter1.adddate(null, 1);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getEventBusData(String result) {
        // Any other string posted on the default bus is ignored.
        if ("shareCodeBargaining".equals(result)) {
            finish();
        }
    }
}
