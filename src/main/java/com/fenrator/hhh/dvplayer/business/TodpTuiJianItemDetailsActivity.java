/*
 * Shows the detail page for a product or a recommended item, fetched by the productId from the
 * launching Intent each time the activity resumes. The success path of getData picks a layout from
 * the response's isItem flag. With "0" it fills prices parsed from buyWay, the image gallery, up
 * to two open-group rows and the adapter list. With "1" it hides the pricing and group sections
 * and shows a contact form that addProductMessage submits. Fields such as companyContactWay,
 * isItem, buyWay, price and the share text start with defaults that getData overwrites, and the
 * click handlers later read them to dial, share or open purchase screens.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.CountDownTextView;
import com.fenrator.hhh.dvplayer.adapter.GroupItemDetailAdapter;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGoodsItemDetailsRsp;
import com.fenrator.hhh.dvplayer.tools.CustomerViewUtils;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.SoftKeyBoardListener;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.utils.WXShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

public class TodpTuiJianItemDetailsActivity extends BaseActivity {
    /**
     * Raw buyWay string from the last response, in the form "key:price,key:price". It is parsed
     * for display in getData and passed unparsed to GroupBuyingActivity by purchase2.
     */
    String buyWay;
    /**
     * Toggle state for the "all" button: 1 means the full list is collapsed and the two summary
     * rows show; 2 means the list is expanded and the rows are hidden.
     */
    int type = 1;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsMsg)
    TextView goodsMsg;
    @BindView(R.id.goosPrice)
    TextView goosPrice;
    @BindView(R.id.fresh)
    TextView fresh;
    @BindView(R.id.layOut1)
    LinearLayout layOut1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.image7)
    ImageView image7;
    @BindView(R.id.image8)
    ImageView image8;
    @BindView(R.id.layOut2)
    LinearLayout layOut2;
    @BindView(R.id.keFu)
    LinearLayout keFu;
    @BindView(R.id.purchasePrice1)
    TextView purchasePrice1;
    @BindView(R.id.purchase1)
    LinearLayout purchase1;
    @BindView(R.id.purchasePrice2)
    TextView purchasePrice2;
    @BindView(R.id.purchase2)
    LinearLayout purchase2;
    @BindView(R.id.purchasePrice3)
    TextView purchasePrice3;
    @BindView(R.id.purchase3)
    LinearLayout purchase3;
    @BindView(R.id.pinTuanBtu)
    TextView pinTuanBtu;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created in initListData, which runs in onCreate, so it exists before getData's callback
     * calls addDate on it.
     */
    GroupItemDetailAdapter mAdapter;
    @BindView(R.id.layout_btn1)
    FrameLayout layoutBtn1;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.userImg1)
    CircleImageView userImg1;
    @BindView(R.id.userName1)
    TextView userName1;
    @BindView(R.id.person1)
    TextView person1;
    @BindView(R.id.time1)
    CountDownTextView time1;
    @BindView(R.id.groupBuying1)
    TextView groupBuying1;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.userImg2)
    CircleImageView userImg2;
    @BindView(R.id.userName2)
    TextView userName2;
    @BindView(R.id.person2)
    TextView person2;
    @BindView(R.id.time2)
    CountDownTextView time2;
    @BindView(R.id.groupBuying2)
    TextView groupBuying2;
    @BindView(R.id.list)
    LinearLayout list;
    @BindView(R.id.titleback)
    TextView titleback;
    String productId;
    String shareUserId;
    String shareId;
    /**
     * Default number for the dial action, replaced by the product's companyContactWay once getData
     * succeeds.
     */
    String companyContactWay = "13800000000";
    /**
     * Starts as "2", which matches neither branch in getData, so nothing is laid out until a
     * response arrives. A share made before then is labelled "项目分享" with share type "2", because
     * both share calls only test for "0".
     */
    String isItem = "2";//0：团购商品；1：推荐项目
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_tag)
    LinearLayout layoutTag;
    @BindView(R.id.layout_pintuan)
    LinearLayout layoutPintuan;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhome)
    EditText editPhome;
    @BindView(R.id.editMsg)
    EditText editMsg;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.textBg)
    TextView textBg;
    /**
     * Kept as a field so the anonymous listener callbacks can cancel the dialog they belong to.
     */
    ShareWachetDialog dialog;
    String shareImg = "http://admin.shop.example/logo.png";
    String goodsShareTitle = "商品标题";
    String goodsShareMsg = "商品描述";
    /**
     * Lowest parsed price as text, passed to the share call. It stays empty for recommended items
     * because only the "0" branch sets it.
     */
    String price = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister call in onDestroy, otherwise the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        title.setText("商品详情");
        // Read once here and used by every request and every forwarded Intent. A missing extra
        // leaves it null, which the isEmpty and enter checks turn into a "商品信息不存在" toast.
        productId = getIntent().getStringExtra("productId");
        shareUserId = getIntent().getStringExtra("SHARE_USER_ID");
        shareId = getIntent().getStringExtra("SHARE_ID");
        TCApplication.logShowObj("productId" + productId);
        //初始化软键盘监听
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                textBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                textBg.setVisibility(View.GONE);
            }
        });
        //提交按钮焦点监听
        enter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textBg.setVisibility(View.VISIBLE);
                } else {
                    textBg.setVisibility(View.GONE);
                }
            }
        });
        //初始化列表
        initListData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tui_jian_item_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data loads here rather than in onCreate, so returning from LoginActivity or a purchase
        // screen refetches with the current login state and userId.
        getData();
    }

    @OnClick({R.id.titleback, R.id.keFu, R.id.purchase1, R.id.purchase2, R.id.purchase3, R.id.pinTuanBtu, R.id.fresh, R.id.all, R.id.enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.all:
                // Expanding shows the full group list and hides the two summary rows; collapsing
                // restores them and resets the label.
                if (type == 1) {
                    all.setText("关闭更多 ＜");
                    list.setVisibility(View.VISIBLE);
                    layOut1.setVisibility(View.GONE);
                    layOut2.setVisibility(View.GONE);
                    type = 2;
                } else {
                    type = 1;
                    all.setText("查看更多 ＞");
                    list.setVisibility(View.GONE);
                    layOut1.setVisibility(View.VISIBLE);
                    layOut2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.enter:
                // Name, phone, message and productId are each checked in that order, and the first
                // empty one stops submission with its own toast.
                if (StringUtils.isEmptyNew(editName.getText().toString().trim())) {
                    TostUtil.show("联系人姓名不能为空");
                    return;
                }
                if (StringUtils.isEmptyNew(editPhome.getText().toString().trim())) {
                    TostUtil.show("联系号码不能为空");
                    return;
                }
                if (StringUtils.isEmptyNew(editMsg.getText().toString().trim())) {
                    TostUtil.show("留言信息不能为空");
                    return;
                }
                if (StringUtils.isEmptyNew(productId)) {
                    TostUtil.show("商品信息不存在");
                    return;
                }
                addProductMessage();
                break;
            case R.id.fresh:
                // isEmpty returns false (after opening login or toasting) when sharing cannot
                // proceed.
                if (!isEmpty()) return;
                dialog = new ShareWachetDialog(this);
                dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The two buttons send identical arguments except the twelfth, "0" here
                        // and "1" in onNegtiveClick. The share label and type come from isItem:
                        // "0" gives "商品分享"/"1", anything else gives "项目分享"/"2".
                        WXShareManager.getInstance(TodpTuiJianItemDetailsActivity.this).addWeCharShare(productId, "", "", "", "", "0".equals(isItem) ? "商品分享" : "项目分享", "1", goodsShareTitle, goodsShareMsg, shareImg, "0".equals(isItem) ? "1" : "2", "0", price);
                        dialog.cancel();
                    }

                    @Override
                    public void onNegtiveClick() {
                        WXShareManager.getInstance(TodpTuiJianItemDetailsActivity.this).addWeCharShare(productId, "", "", "", "", "0".equals(isItem) ? "商品分享" : "项目分享", "1", goodsShareTitle, goodsShareMsg, shareImg, "0".equals(isItem) ? "1" : "2", "1", price);
                        dialog.cancel();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.cancel();
                    }
                }).show();

                break;
            case R.id.keFu:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyContactWay));
                startActivity(intent);
                break;
            case R.id.pinTuanBtu:
                startActivity(new Intent(this, GroupBuyingRuleActivity.class));
                break;
            case R.id.purchase1:
                if (!isEmpty()) return;
                // Key "1" matches the buyWay entry whose price getData shows in purchasePrice1, so
                // this button and that price label refer to the same option.
                Intent intent1 = new Intent(this, GroupBuyingOrderDetailActivity.class);
                intent1.putExtra("PRODUCT_ID", productId);
                intent1.putExtra("GROUP_TYPE", "2");
                intent1.putExtra("GROUP_BUYING_TYPE", "1");
                intent1.putExtra("SHARE_USER_ID", shareUserId);
                intent1.putExtra("SHARE_ID", shareId);
                startActivity(intent1);
                break;
            case R.id.purchase2:
                if (!isEmpty()) return;
                // This path forwards the raw buyWay string instead of a fixed group type, and its
                // button shows the lowest price across all options.
                Intent intent2 = new Intent(this, GroupBuyingActivity.class);
                intent2.putExtra("PRODUCT_ID", productId);
                intent2.putExtra("BUY_WAY", buyWay);
                intent2.putExtra("SHARE_USER_ID", shareUserId);
                intent2.putExtra("SHARE_ID", shareId);
                startActivity(intent2);
                break;
            case R.id.purchase3:
                if (!isEmpty()) return;
                // Key "10" matches the buyWay entry shown in purchasePrice3.
                Intent intent3 = new Intent(this, GroupBuyingOrderDetailActivity.class);
                intent3.putExtra("GROUP_BUYING_TYPE", "10");
                intent3.putExtra("GROUP_TYPE", "1");
                intent3.putExtra("PRODUCT_ID", productId);
                intent3.putExtra("SHARE_USER_ID", shareUserId);
                intent3.putExtra("SHARE_ID", shareId);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Returns true only when a user is logged in and productId is non-empty. Otherwise it opens
     * LoginActivity or shows a toast and returns false, so callers abort on false.
     */
    private boolean isEmpty() {
        if (TCApplication.getInstance().getuserLogin() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        if (StringUtils.isEmptyNew(productId)) {
            TostUtil.show("商品信息不存在");
            return false;
        }
        return true;
    }

    /**
     * Sends the trimmed form fields with the current userId, or "" when logged out. On success the
     * page closes; on an empty result the server's message is shown and the page stays open.
     */
    private void addProductMessage() {
        Map<String, String> parms = new HashMap<>();
        parms.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parms.put("productId", productId);
        parms.put("name", editName.getText().toString().trim());
        parms.put("tel", editPhome.getText().toString().trim());
        parms.put("content", editMsg.getText().toString().trim());
        TCApplication.api.addProductMessage(parms).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetGoodsItemDetailsRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetGoodsItemDetailsRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp.data);
                TostUtil.show("留言成功");
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetGoodsItemDetailsRsp> baseBeanRsp) {
                TostUtil.show(baseBeanRsp.message);
            }
        });
    }

    /**
     * Requests page 1 with size 50 in one call. No later call asks for more, and the loading
     * listener never fetches either.
     */
    private void getData() {
        Map<String, String> parms = new HashMap<>();
        parms.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        parms.put("productId", productId);
        parms.put("page", "1");
        parms.put("size", "50");
        TCApplication.api.findItemDetailByProductId(parms).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetGoodsItemDetailsRsp>(this, null, recyclerView) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetGoodsItemDetailsRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp.data);
                // Overwrites the defaults the dial and share handlers read, before the layout
                // branch runs.
                companyContactWay = baseBeanRsp.data.product.companyContactWay;
                isItem = baseBeanRsp.data.product.isItem; //0：团购商品；1：推荐项目
                if ("0".equals(isItem)) {
                    if (baseBeanRsp.data.product.storeSku != null) {
                        GetGoodsItemDetailsRsp.ProductBean.StoreSkuBean storeSkuBean = baseBeanRsp.data.product.storeSku;
                        if (!StringUtils.isEmptyNew(storeSkuBean.images)) {
                            // The first comma-separated entry becomes both the share image and the
                            // main picture; the full list goes to setImages.
                            String images[] = storeSkuBean.images.split(",");
                            if (!StringUtils.isEmptyNew(images[0])) {
                                shareImg = "http://admin.shop.example/" + images[0];
                                GlideUtils.loadImage(TodpTuiJianItemDetailsActivity.this, "http://admin.shop.example/" + images[0], goodsImg, false);
                            }
                        }
                        setImages(storeSkuBean.images);
                        buyWay = baseBeanRsp.data.product.buyWay;
                        // min1 tracks the lowest price, max the highest, min2 the price under key
                        // "1" and min3 the price under key "10". The min1 == 0 test seeds the
                        // minimum from the first price, since it starts at 0.0.
                        double min1 = 0.0d, max = 0.0d;
                        String min2 = "0.0", min3 = "0.0";
                        if (!StringUtils.isEmptyNew(buyWay)) {
                            String buyWays[] = buyWay.split(",");
                            for (int i = 0; i < buyWays.length; i++) {
                                String priceWay = buyWays[i];
                                if (!StringUtils.isEmptyNew(priceWay)) {
                                    String priceWays[] = priceWay.split(":");
                                    // Worked case: buyWay "1:99,2:89,10:79" gives min1 79.0, max
                                    // 99.0, min2 "99" and min3 "79". The page then shows ￥79.0 as
                                    // the price and ￥99.0 struck through as the original.
                                    double p = Double.valueOf(priceWays[1]);
                                    if (min1 == 0) {
                                        min1 = p;
                                    }
                                    if (min1 > p) {
                                        min1 = p;
                                    }
                                    if (max < p) {
                                        max = p;
                                    }
                                    if ("1".equals(priceWays[0])) {
                                        min2 = priceWays[1];
                                    }
                                    if ("10".equals(priceWays[0])) {
                                        min3 = priceWays[1];
                                    }
                                }
                            }
                        }
                        // min2 and min3 keep the raw text from buyWay, while min1 and max print as
                        // doubles, so "99" appears as "99" here but "99.0" in the other labels.
                        purchasePrice1.setText("￥ " + min2);
                        purchasePrice2.setText("￥ " + min1);
                        purchasePrice3.setText("￥ " + min3);
                        price = String.valueOf(min1);
                        goosPrice.setText("￥" + min1);
                        originalPrice.setText("￥" + max);
                        // OR-ing the flag keeps the paint's existing flags and only adds the
                        // strike-through.
                        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        title.setText(baseBeanRsp.data.product.storeSku.title);
                        goodsMsg.setText(baseBeanRsp.data.product.storeSku.subTitle);
                        goodsShareTitle = baseBeanRsp.data.product.storeSku.title;
                        goodsShareMsg = baseBeanRsp.data.product.storeSku.subTitle;
                        List<GetGoodsItemDetailsRsp.GroupsListBean> datas = baseBeanRsp.data.groupsList;
                        if (datas != null && datas.size() > 0) {
                            TCApplication.logShowObj("长度" + datas.size());
                            // With exactly one open group, the second row and the expand toggle
                            // are hidden and the adapter is left empty.
                            if (datas.size() == 1) {
                                layOut2.setVisibility(View.GONE);
                                all.setVisibility(View.GONE);
                                GetGoodsItemDetailsRsp.GroupsListBean item = datas.get(0);
                                setItemData(item, userImg1, userName1, person1, time1, groupBuying1);
                            } else {
                                GetGoodsItemDetailsRsp.GroupsListBean item1 = datas.get(0);
                                if (item1 != null) {
                                    setItemData(item1, userImg1, userName1, person1, time1, groupBuying1);
                                }
                                // With two or more groups, the first two fill the summary rows and
                                // the whole list also goes to the adapter shown when expanded.
                                GetGoodsItemDetailsRsp.GroupsListBean item2 = datas.get(1);
                                if (item2 != null) {
                                    setItemData(item2, userImg2, userName2, person2, time2, groupBuying2);
                                }
                                mAdapter.addDate(datas, 1);
                            }
                        } else {
                            // With no open groups, the whole group section is hidden.
                            layout.setVisibility(View.GONE);
                        }
                    }
                } else if ("1".equals(isItem)) {
                    // A recommended item hides the price, tag, group and purchase areas and shows
                    // the contact form instead.
                    layoutPrice.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.GONE);
                    layoutPintuan.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    layoutBtn1.setVisibility(View.GONE);
                    layoutContact.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmptyNew(baseBeanRsp.data.product.mainImg)) {
                        String images[] = baseBeanRsp.data.product.mainImg.split(",");
                        if (!StringUtils.isEmptyNew(images[0])) {
                            shareImg = "http://admin.shop.example/" + images[0];
                            GlideUtils.loadImage(TodpTuiJianItemDetailsActivity.this, "http://admin.shop.example/" + images[0], goodsImg);
                        }
                    }

                    title.setText(baseBeanRsp.data.product.title);
                    goodsMsg.setText(baseBeanRsp.data.product.subTitle);
                    goodsShareTitle = baseBeanRsp.data.product.title;
                    goodsShareMsg = baseBeanRsp.data.product.subTitle;
                    // The gallery reads the same mainImg string whose first entry became the
                    // header image.
                    setImages(baseBeanRsp.data.product.mainImg);
                }

            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetGoodsItemDetailsRsp> baseBeanRsp) {
                // An empty result closes the page after showing the server message, since there is
                // nothing to display.
                TostUtil.show(baseBeanRsp.message);
                finish();
            }
        });
    }

    private void initListData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The numbers select styles provided by XRecyclerView.
        recyclerView.setRefreshProgressStyle(21);//设置下拉刷新样式
        recyclerView.setLoadingMoreProgressStyle(25);//设置加载更多样式
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        // Tapping a row in the expanded list opens that group through the same helper the summary
        // rows use.
        mAdapter = new GroupItemDetailAdapter(this, new GroupItemDetailAdapter.GroupItemClickListener() {
            @Override
            public void groupItemClick(String openGroupId, String countNum) {
                startGroupOrderDetailActivity(openGroupId, countNum);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void startGroupOrderDetailActivity(String openGroupId, String countNum) {
        // A count of "10" is sent as "0" and any other value passes through unchanged, so "10" →
        // "0" and "1" → "1".
        if ("10".equals(countNum)) {
            countNum = "0";
        }
        Intent intent3 = new Intent(this, GroupOrderDetailActivity.class);
        intent3.putExtra("PRODUCT_ID", productId);
        // Joining an existing group uses GROUP_TYPE "3", while the purchase buttons use "1" and
        // "2".
        intent3.putExtra("GROUP_TYPE", "3");
        intent3.putExtra("OPEN_GROUP_ID", openGroupId);
        intent3.putExtra("GROUP_BUYING_TYPE", countNum);
        startActivity(intent3);
    }

    /**
     * Shared by both summary-row avatars: center crop, the default head placeholder while loading,
     * and high load priority.
     */
    RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.dv_head)
            .priority(Priority.HIGH);

    /**
     * Fills one summary row from a group entry and wires its join button. The end time is captured
     * once here and reused at click time.
     */
    private void setItemData(GetGoodsItemDetailsRsp.GroupsListBean item, CircleImageView userBg, TextView userName, TextView person, CountDownTextView time, TextView groupBuying) {
        // The avatar loads only when the first head-image path is non-empty; otherwise the view
        // keeps its current image.
        if (item.userHeadImgs != null && !item.userHeadImgs.isEmpty() && !StringUtils.isEmptyNew(item.userHeadImgs.get(0))) {
            Glide.with(this).load("http://admin.shop.example/" + item.userHeadImgs.get(0)).apply(options).into(userBg);
        }
        // Shows userName when it is set. Otherwise it shows "用户" plus the last four characters of
        // account, or just "用户" when crateUserInfo is null. Both arms of the length > 4 test
        // return the same name.
        userName.setText(item.crateUserInfo != null && !StringUtils.isEmptyNew(item.crateUserInfo.userName) ? item.crateUserInfo.userName.length() > 4 ? (item.crateUserInfo.userName) : item.crateUserInfo.userName : item.crateUserInfo == null ? "用户" : "用户" + item.crateUserInfo.account.substring(item.crateUserInfo.account.length() - (4)));
        person.setText(item.surplus + "人");
        long endTime = TimeUtil.getTimeStamp(item.endDate, "yyyy-MM-dd HH:mm:ss");
        // Remaining time goes to the countdown in seconds. A group ending 90,000 ms from now
        // starts at 90.
        setCountDownView(time, (endTime - System.currentTimeMillis()) / 1000L);
        groupBuying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmpty()) return;
                // The deadline is checked again at click time, because the row can stay on screen
                // after the countdown runs out.
                if (System.currentTimeMillis() > endTime) {
                    TostUtil.show("该团已结束");
                    return;
                }
                // surplus is the remaining-seats count shown as "N人"; empty or "0" means the group
                // is full.
                if (StringUtils.isEmptyNew(item.surplus) || "0".equals(item.surplus)) {
                    TostUtil.show("该团人数已经满啦");
                    return;
                }
                startGroupOrderDetailActivity(item.id, item.groupNum);
            }
        });
    }

    /**
     * 设置倒计时
     */
    private void setCountDownView(CountDownTextView countDownView, Long time) {
        // The time argument is in seconds. Each tick replaces the text with "还剩 " plus the
        // formatted time, styled by getMixedText at the countdown's time indexes, and the finish
        // listener swaps in the end text.
        countDownView.setNormalText("倒计时控件")
                .setBeforeIndex(3)
                .setCountDownClickable(false)
                .setIsShowComplete(true)
                .setShowFormatTime(true)
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {

                    @Override
                    public void onTick(long timeIndex, String showTime, CountDownTextView countDownView) {
                        countDownView.setText(CustomerViewUtils.getMixedText(TodpTuiJianItemDetailsActivity.this,
                                "还剩 " + showTime, countDownView.getTimeIndexes(), true));
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {

                    @Override
                    public void onFinish() {
                        countDownView.setText("倒计时结束");
                    }
                });
        countDownView.startCountDown(time);
    }

    //设置图片
    private void setImages(String imagesUrls) {
        // Fills up to nine fixed image views, one per comma-separated path in order. Empty entries
        // are skipped without shifting the rest, and entries past the ninth are ignored.
        if (!StringUtils.isEmptyNew(imagesUrls)) {
            String images[] = imagesUrls.split(",");
            if (images.length > 0) {
                if (!StringUtils.isEmptyNew(images[0])) {
                    // Views become visible only here and are never hidden again, so a later
                    // response with fewer images leaves earlier ones showing.
                    image0.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[0], image0, this);
                }
            }
            if (images.length > 1) {
                if (!StringUtils.isEmptyNew(images[1])) {
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[1], image1, this);
                }
            }
            if (images.length > 2) {
                if (!StringUtils.isEmptyNew(images[2])) {
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[2], image2, this);
                }
            }
            if (images.length > 3) {
                if (!StringUtils.isEmptyNew(images[3])) {
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[3], image3, this);
                }
            }
            if (images.length > 4) {
                if (!StringUtils.isEmptyNew(images[4])) {
                    image4.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[4], image4, this);
                }
            }
            if (images.length > 5) {
                if (!StringUtils.isEmptyNew(images[5])) {
                    image5.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[5], image5, this);
                }
            }
            if (images.length > 6) {
                if (!StringUtils.isEmptyNew(images[6])) {
                    image6.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[6], image6, this);
                }
            }
            if (images.length > 7) {
                if (!StringUtils.isEmptyNew(images[7])) {
                    image7.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[7], image7, this);
                }
            }
            if (images.length > 8) {
                if (!StringUtils.isEmptyNew(images[8])) {
                    image8.setVisibility(View.VISIBLE);
                    GlideUtils.showglide("http://admin.shop.example/" + images[8], image8, this);
                }
            }


        }
    }

    /**
     * Both callbacks stop the refresh and load-more indicators at once without fetching, so pull
     * gestures never change the list. The list is filled only by getData.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        }

        @Override
        public void onLoadMore() {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getEventBusData(String event) {
        // Any other string posted on the bus is ignored; this one closes the page.
        if ("shareCodeDetail".equals(event)) {
            finish();
        }
    }

}
