/*
 * Shows one group-buy order. onCreate reads the product, group and type values from the launching
 * Intent, and initView decides which blocks and titles are visible. Each onResume then asks the
 * server for group details and fills in member avatars, the goods image, prices, the title and a
 * seconds countdown to the group's end date. The countdown keeps its state in the second and timer
 * fields, so each reload cancels the old Timer before starting a new one, and onDestroy cancels it
 * as well. The bottom button either opens a share dialog (groupType "1") or hands off to
 * GroupBuyingOrderDetailActivity, and an EventBus string "shareCodeBuying" closes the screen.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupDetailRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.WXShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.groupType)
    TextView groupType1;
    @BindView(R.id.goodsPrice1)
    TextView goodsPrice1;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.userImg1)
    CircleImageView userImg1;
    @BindView(R.id.userImg2)
    CircleImageView userImg2;
    @BindView(R.id.userImg3)
    CircleImageView userImg3;
    @BindView(R.id.userImg4)
    CircleImageView userImg4;
    @BindView(R.id.layoutImg4)
    LinearLayout layoutImg4;
    @BindView(R.id.userImg5)
    CircleImageView userImg5;
    @BindView(R.id.layoutImg5)
    LinearLayout layoutImg5;
    @BindView(R.id.userImg6)
    CircleImageView userImg6;
    @BindView(R.id.layoutImg6)
    LinearLayout layoutImg6;
    @BindView(R.id.userImg7)
    CircleImageView userImg7;
    @BindView(R.id.layoutImg7)
    LinearLayout layoutImg7;
    @BindView(R.id.userImg8)
    CircleImageView userImg8;
    @BindView(R.id.layoutImg8)
    LinearLayout layoutImg8;
    @BindView(R.id.userImg9)
    CircleImageView userImg9;
    @BindView(R.id.layoutImg9)
    LinearLayout layoutImg9;
    @BindView(R.id.userImg10)
    CircleImageView userImg10;
    @BindView(R.id.layoutImg10)
    LinearLayout layoutImg10;
    @BindView(R.id.layoutImages2)
    LinearLayout layoutImages2;
    @BindView(R.id.userNum1)
    TextView userNum1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.userNum2)
    TextView userNum2;
    @BindView(R.id.layoutTime1)
    LinearLayout layoutTime1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.layoutTime2)
    LinearLayout layoutTime2;
    @BindView(R.id.layoutTime)
    LinearLayout layoutTime;
    @BindView(R.id.btn)
    TextView btn;

    String groupType = "3";// 1开团 3是参团
    /**
     * onCreate replaces this default with the Intent extra. initView hides the second image row
     * and slots 4 and 5 for "3", hides only the second row for "5", and leaves all slots visible
     * for any other value, including null.
     */
    String groupBuyingType = "1";// 3 3人团 5 五人团
    String type="1";
    String productId;
    /**
     * Sent as the key of the groupDetail request, and forwarded unchanged to the share call and to
     * the next screen.
     */
    String openGroupId;

    /**
     * Kept as a field so the listener callbacks can cancel the same dialog they were attached to.
     */
    ShareWachetDialog shareDialog;
    CircleImageView[] images = new CircleImageView[]{userImg2, userImg3, userImg4, userImg5, userImg6, userImg7, userImg8, userImg9, userImg10};

    /**
     * Default share image. It is replaced by the first goods image whenever a detail response
     * carries one.
     */
    String shareImg = "http://admin.example/logo.png";
    /**
     * Share title and message defaults. They are overwritten with the SKU title and subtitle after
     * each successful load.
     */
    String goodsShareTitle = "商品标题";
    String goodsShareMsg = "商品描述";
    /**
     * During a load this first holds the price of buy way "1" and is then overwritten with the
     * group price, which is the value the share call later receives.
     */
    String price = "";

    /**
     * Glide options shared by every avatar load: center-cropped, showing the default head drawable
     * until the image arrives, at high priority.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.dv_head)
            .priority(Priority.HIGH);
    @Override
    protected int getLayoutResID() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_group_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so getEventBusData can close the screen; this is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        productId = getIntent().getStringExtra("PRODUCT_ID");
        groupBuyingType = getIntent().getStringExtra("GROUP_BUYING_TYPE");
        // Extras may be absent and come back null. Every later check compares in the "1".equals(x)
        // form, so a null value falls into the else branches instead of throwing.
        groupType = getIntent().getStringExtra("GROUP_TYPE");
        openGroupId = getIntent().getStringExtra("OPEN_GROUP_ID");
        type=getIntent().getStringExtra("type");
        // initView only toggles visibility and text; data arrives later in onResume, so the
        // layout's default content shows until then.
        initView();
    }

    private void initView() {
        // With groupType "1", one time block (layoutTime) and the invite title are shown. Any
        // other value shows the two time rows, the join title and a different background drawable.
        if ("1".equals(groupType)) {
            layoutTime.setVisibility(View.VISIBLE);
            layoutTime1.setVisibility(View.GONE);
            layoutTime2.setVisibility(View.GONE);
            title.setText("邀请拼团");
        } else {
            layoutTime.setVisibility(View.GONE);
            layoutTime1.setVisibility(View.VISIBLE);
            layoutTime2.setVisibility(View.VISIBLE);
            title.setText("加入拼团");
            btn.setText("加入谁的拼团");
            bgImg.setBackground(getResources().getDrawable(R.drawable.group_order_detail_bg_2));
        }

        if ("3".equals(groupBuyingType)) {
            layoutImages2.setVisibility(View.GONE);
            layoutImg4.setVisibility(View.GONE);
            layoutImg5.setVisibility(View.GONE);
            groupType1.setText("3人团");
        } else if ("5".equals(groupBuyingType)) {
            layoutImages2.setVisibility(View.GONE);
            groupType1.setText("5人团");
        }
    }

    /**
     * Both the bottom button and the back control arrive here through the debounced listeners set
     * up by the binding class.
     */
    @OnClick({R.id.btn, R.id.titleback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if ("1".equals(groupType)) {
                    //邀请好友拼团
                    shareDialog = new ShareWachetDialog(GroupOrderDetailActivity.this);
                    // The positive and negative callbacks pass identical arguments to
                    // addWeCharShare except the twelfth, "0" versus "1". All three callbacks
                    // cancel the dialog afterwards.
                    shareDialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            WXShareManager.getInstance(GroupOrderDetailActivity.this).addWeCharShare(productId, "", openGroupId, groupBuyingType, groupType, "拼团分享", "2", goodsShareTitle, goodsShareMsg, shareImg, "4", "0", price);
                            shareDialog.cancel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            WXShareManager.getInstance(GroupOrderDetailActivity.this).addWeCharShare(productId, "", openGroupId, groupBuyingType, groupType, "拼团分享", "2", goodsShareTitle, goodsShareMsg, shareImg, "4", "1", price);
                            shareDialog.cancel();
                        }

                        @Override
                        public void onCancelClick() {
                            shareDialog.cancel();
                        }
                    }).show();
                } else {
                    //跳转详情
                    finish();
                    // This screen is finished first and the same four extras are forwarded, so the
                    // next screen replaces this one rather than stacking above it.
                    Intent intent = new Intent(this, GroupBuyingOrderDetailActivity.class);
                    intent.putExtra("PRODUCT_ID", productId);
                    intent.putExtra("GROUP_TYPE", groupType);
                    intent.putExtra("OPEN_GROUP_ID", openGroupId);
                    intent.putExtra("GROUP_BUYING_TYPE", groupBuyingType);
                    startActivity(intent);
                }
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the member count and restarts the countdown when the
        // user returns, for example after sharing.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty userId when no user is logged in, so the request still goes out.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("openGroupId", openGroupId);
        TCApplication.api.groupDetail(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGroupDetailRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupDetailRsp> groupDetailRspBaseBeanRsp) {
                        TCApplication.logShowObj(groupDetailRspBaseBeanRsp.data);
                        // Entry 0 goes to userImg1 here; setImages maps entries 1 to 9 onto slots
                        // 2 to 10.
                        List<String> headImgs = groupDetailRspBaseBeanRsp.data.openGroup.userHeadImgs;
                        if (!StringUtils.isEmpty(headImgs.get(0))) {
                            Glide.with(GroupOrderDetailActivity.this).load("http://admin.example/" + headImgs.get(0)).apply(options).into(userImg1);
                        }
                        setImages(headImgs);
                        if (!StringUtils.isEmptyNew(groupDetailRspBaseBeanRsp.data.product.storeSku.images)) {
                            // images is comma-separated, and only the first entry is used, both as
                            // the visible goods image and as the share image.
                            String[] imgs = groupDetailRspBaseBeanRsp.data.product.storeSku.images.split(",");
                            if (!StringUtils.isEmptyNew(imgs[0])) {
                                shareImg = "http://admin.example/" + imgs[0];
                                GlideUtils.loadImage(GroupOrderDetailActivity.this, "http://admin.example/" + imgs[0], goodsImg);
                            }
                        }
                        if (!StringUtils.isEmptyNew(groupDetailRspBaseBeanRsp.data.product.buyWay)) {
                            // For example, buyWay "1:99,2:120" splits into "1:99" and "2:120".
                            // Only the entry keyed "1" sets price, here to "99", and a later "1"
                            // entry would overwrite an earlier one.
                            String[] split = groupDetailRspBaseBeanRsp.data.product.buyWay.split(",");
                            for (int i = 0; i < split.length; i++) {
                                String item = split[i];
                                if (!StringUtils.isEmptyNew(item)) {
                                    String[] split1 = item.split(":");
                                    if ("1".equals(split1[0])) {
                                        price = split1[1];
                                    }
                                }
                            }
                        }
                        // If buyWay gave "99" and groupPrice is "59", goodsPrice1 reads "￥ 59" and
                        // goodsPrice2 reads "原价￥ 99". With no buy-way price, both show the group
                        // price. price then becomes "59".
                        String oldPrice = StringUtils.isEmptyNew(price) ? groupDetailRspBaseBeanRsp.data.openGroup.groupPrice : price;
                        price = groupDetailRspBaseBeanRsp.data.openGroup.groupPrice;
                        goodsPrice1.setText("￥ " + groupDetailRspBaseBeanRsp.data.openGroup.groupPrice);
                        goodsPrice2.setText("原价￥ " + oldPrice);
                        // ORing in the flag keeps the paint's existing flags and adds the
                        // strike-through line.
                        goodsPrice2.getPaint().setFlags(goodsPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        goodsName.setText(groupDetailRspBaseBeanRsp.data.product.storeSku.title);
                        goodsShareTitle = groupDetailRspBaseBeanRsp.data.product.storeSku.title;
                        goodsShareMsg = groupDetailRspBaseBeanRsp.data.product.storeSku.subTitle;

                        // endDate is parsed with this exact pattern. The millisecond gap to now,
                        // divided by 1000, gives whole seconds, so an end 90,500 ms away yields
                        // 90, and an end already passed yields a negative value.
                        long endTime = TimeUtil.getTimeStamp(groupDetailRspBaseBeanRsp.data.openGroup.endDate, "yyyy-MM-dd HH:mm:ss");
                        long startTime = System.currentTimeMillis();

                        second = (endTime-startTime)/1000;

                        // The opener sees the surplus in userNum1 and counts down on time1. A
                        // joiner sees the creator's account in the button text, or "用户" when
                        // crateUserInfo is null, with the surplus in userNum2 and the countdown on
                        // time2.
                        if ("1".equals(groupType)) {
                            userNum1.setText(groupDetailRspBaseBeanRsp.data.openGroup.surplus);
                            layoutTime.setVisibility(View.VISIBLE);
                            countDown(time1);
                        } else {
                            btn.setText("加入" + (groupDetailRspBaseBeanRsp.data.openGroup.crateUserInfo == null ? "用户" : groupDetailRspBaseBeanRsp.data.openGroup.crateUserInfo.account) + "的拼团");
                            userNum2.setText(groupDetailRspBaseBeanRsp.data.openGroup.surplus);
                            layoutTime1.setVisibility(View.VISIBLE);
                            countDown(time2);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupDetailRsp> indexMsgRspBaseBeanRsp) {
                        TostUtil.show(indexMsgRspBaseBeanRsp.message);
                    }
                });

    }
    /**
     * Holds at most one live countdown; countDown replaces it on each load.
     */
    Timer timer;
    /**
     * Defaults to two days (172,800 seconds). Each successful load overwrites it before countDown
     * reads it.
     */
    long second = 2 * 24 * 60 * 60;

    /**
     * Renders the value at once, then ticks every second on the Timer's own thread. The view work
     * is posted through runOnUiThread because views may only be touched on the UI thread.
     */
    private void countDown(TextView time1) {
        time1.setText(TimeUtil.formatTimeBySecond(second));
        // data is reloaded on every resume, so stop the previous countdown first
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time1.setText(TimeUtil.formatTimeBySecond(second));
                        // Each tick renders and then decrements. With second = 2, the text reads 2
                        // immediately, then 2, 1 and 0 on the next three ticks, after which the
                        // timer stops.
                        if (second <= 0) {
                            timer.cancel();
                        }
                        second--;
                    }
                });
            }
        };
        // The first tick comes after one second, and ticks repeat every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);

    }

    @Subscribe
    public void getEventBusData(String from){
        if ("shareCodeBuying".equals(from)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting view updates after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Slots 2 to 10 take list indices 1 to 9. The size checks keep every get in range, so a list
     * of three fills slots 2 and 3 only. Empty entries leave their slot untouched, and entries
     * past index 9 are ignored.
     */
    private void setImages(List<String> headImgs) {
        if (headImgs != null && !headImgs.isEmpty()) {
            if (headImgs.size() > 1 && !StringUtils.isEmptyNew(headImgs.get(1))) {
                setImage(headImgs.get(1), userImg2);
            }
            if (headImgs.size() > 2 && !StringUtils.isEmptyNew(headImgs.get(2))) {
                setImage(headImgs.get(2), userImg3);
            }
            if (headImgs.size() > 3 && !StringUtils.isEmptyNew(headImgs.get(3))) {
                setImage(headImgs.get(3), userImg4);
            }
            if (headImgs.size() > 4 && !StringUtils.isEmptyNew(headImgs.get(4))) {
                setImage(headImgs.get(4), userImg5);
            }
            if (headImgs.size() > 5 && !StringUtils.isEmptyNew(headImgs.get(5))) {
                setImage(headImgs.get(5), userImg6);
            }
            if (headImgs.size() > 6 && !StringUtils.isEmptyNew(headImgs.get(6))) {
                setImage(headImgs.get(6), userImg7);
            }
            if (headImgs.size() > 7 && !StringUtils.isEmptyNew(headImgs.get(7))) {
                setImage(headImgs.get(7), userImg8);
            }
            if (headImgs.size() > 8 && !StringUtils.isEmptyNew(headImgs.get(8))) {
                setImage(headImgs.get(8), userImg9);
            }
            if (headImgs.size() > 9 && !StringUtils.isEmptyNew(headImgs.get(9))) {
                setImage(headImgs.get(9), userImg10);
            }

        }
    }

    private void setImage(String s, CircleImageView view) {
        // Prefixes the relative path with the same host used for the goods image, and loads it
        // with the shared avatar options.
        Glide.with(GroupOrderDetailActivity.this).load("http://admin.example/" + s).apply(options).into(view);
    }

}
