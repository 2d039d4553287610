/*
 * Binds pages of order records to RecyclerView rows. Each record carries an order, a product and
 * an optional group-purchase record. addDate stores or appends the records together with one
 * status code. That code, shared by every row, picks which of four sections onBindViewHolder
 * shows, and inside a section the order's type string ("1", "2" or anything else) picks the
 * labels, avatar slots and buttons. Because holders are recycled between positions and between
 * status changes, the branches set the visibility of the sections they use. Taps go out through
 * ProjectClickListener with an action code, or open share and after-sales dialogs built on the
 * stored context.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.dialog.MyProjectAfterSalesDialog;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectCommodityRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.utils.WXShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * There is a single view type: onCreateViewHolder ignores viewType and always inflates the same
 * item layout, so all differences between rows come from the visibility changes, texts and
 * listeners applied in onBindViewHolder.
 */
public class MyProjectListThreeAdapter extends RecyclerView.Adapter<MyProjectListThreeAdapter.ViewHolder> {
    /**
     * Null until the first addDate. On page 1 the caller's list object itself is stored, and later
     * pages are added into that same object with addAll, so the caller's list grows along with the
     * adapter's data.
     */
    List<GetMyProjectCommodityRsp.ItemOrderBean> list;


    /**
     * Receives the order id, an action code and, for the bargain tap only, the order price. It is
     * set once in the constructor and never replaced.
     */
    private ProjectClickListener projectClickListener;
    /**
     * The Activity passed to the constructor, held as a Context. It is used for every Glide load
     * and as the owner of the share and after-sales dialogs.
     */
    private Context context;
    /**
     * Holds only the share dialog opened most recently. Its button callbacks call cancel on
     * whatever this field holds at the moment they run, not on a dialog they captured.
     */
    private ShareWachetDialog dialog;
    /**
     * Set by addDate and read by every bind, so all rows show the same status section. A new value
     * reaches existing rows only when notifyDataSetChanged rebinds them.
     */
    int type = 0; //0待付款 1待发货 2待收货 3待评价

    /**
     * Only the context and listener are kept here. No data is bound until addDate is called.
     */
    public MyProjectListThreeAdapter(Activity context, ProjectClickListener projectClickListener) {
        this.context = context;
        this.projectClickListener = projectClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the layout's own layout params be applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_project_list_three, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The three parts are captured as final locals so that the click listeners created below
        // keep the beans of this position. Rebinding the holder sets new listeners that capture
        // the new row's beans.
        final GetMyProjectCommodityRsp.ItemOrderBean.OpenGroupBean openGroup = list.get(position).openGroup;
        final GetMyProjectCommodityRsp.ItemOrderBean.OrderBean order = list.get(position).order;
        final GetMyProjectCommodityRsp.ItemOrderBean.ProductBean product = list.get(position).product;

        // Without both order and product nothing is bound, and the holder keeps whatever an
        // earlier row put in it. openGroup may be null here; the orderType "3" paths below check
        // it.
        if (null == order || null == product) {
            return;
        }

        // The header label and number depend on orderType alone, not on type. "1" and "2" show the
        // order number and anything else is treated as a group order showing the group number.
        // goodsPrice1, the struck-out original price, is hidden only for "1".
        if ("1".equals(order.orderType)) { //直接购买
            holder.orderNoKey.setText("直接购买: ");
            holder.orderNo.setText(order.orderNum);
            holder.groupOrderType.setVisibility(View.GONE); //是否显示订单状态
            holder.goodsPrice1.setVisibility(View.GONE);
        } else if ("2".equals(order.orderType)) { //砍价商品
            holder.orderNoKey.setText("订单编号: ");
            holder.orderNo.setText(order.orderNum);
            holder.groupOrderType.setVisibility(View.GONE); //是否显示订单状态
            holder.goodsPrice1.setVisibility(View.VISIBLE);
        } else { //团购订单
            if (null != openGroup) {
                holder.orderNoKey.setText("团购单号: ");
                holder.orderNo.setText(openGroup.groupNo);
                holder.groupOrderType.setText("团购待完成");
            }
            holder.goodsPrice1.setVisibility(View.VISIBLE);

        }

        // Default text shown when no buyWay entry has the key "1", including when buyWay is empty.
        String priceBeforeTemp = "获取失败";
        String buyWay = product.buyWay;
        // buyWay is a comma-separated list of key:value pairs, and the value of the last pair
        // whose key is "1" becomes the original price. For "1:99,2:80" the loop sees "1:99" and
        // "2:80". split[0] of the first is "1", so priceBeforeTemp becomes "99". An empty entry
        // such as the middle one in "1:99,,2:80" is skipped by the inner check.
        if (!StringUtils.isEmptyNew(buyWay)) {
            String[] buyWayArray = buyWay.split(",");
            for (int i = 0; i < buyWayArray.length; i++) {
                String temp = buyWayArray[i];
                if (!StringUtils.isEmptyNew(temp)) {
                    String[] split = temp.split(":");
                    if ("1".equals(split[0])) {
                        priceBeforeTemp = split[1];
                    }
                }
            }
        }

        // mainImg is also comma-separated, and only its first entry is used, appended to the fixed
        // file host. When mainImg or its first entry is empty, no load is started for goodsImg.
        if (!StringUtils.isEmptyNew(product.mainImg)) {
            String[] split = product.mainImg.split(",");
            if (!StringUtils.isEmptyNew(split[0])) {
                GlideUtils.loadImage(context, "http://files.example/" + split[0], holder.goodsImg);
            }
        }

        holder.goodsTitle.setText(product.title);

        // order.price is shown as it arrives, with no currency sign. The original price below is
        // prefixed with ￥ and, if buyWay had no key "1", shows the default text instead of a
        // number.
        holder.goodsPrice.setText(order.price);

        // The next statement ORs STRIKE_THRU_TEXT_FLAG into the paint's current flags, so the
        // other flags are kept. Running it again on a recycled holder sets the same bit and
        // changes nothing.
        holder.goodsPrice1.setText("原价￥" + priceBeforeTemp);

        //划线
        holder.goodsPrice1.getPaint().setFlags(holder.goodsPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Each case hides the sections it does not use and shows its own, because a holder may
        // last have been bound under another type or orderType. A type outside 0 to 3 matches no
        // case, and the row keeps the section visibility of its previous binding.
        switch (type) {
            case 0: //待付款
                holder.layoutGroupThree.setVisibility(View.GONE);
                // Only clickability is changed here. A listener set on layout by an earlier
                // binding under type 2 or 3 stays attached to the view.
                holder.layout.setClickable(false); //待付款
                // In the payment-pending state a bargaining order shows the end date and the two
                // bargain buttons. bargainingBtn1 reports action code 2 and is the only caller
                // that passes order.price on to the listener.
                if ("2".equals(order.orderType)) { //砍价订单
                    holder.time.setVisibility(View.VISIBLE);
                    holder.groupOrderType.setVisibility(View.GONE);
                    holder.layoutGroupOne.setVisibility(View.GONE);
                    holder.layoutGroup.setVisibility(View.GONE);
                    holder.layoutBargaining.setVisibility(View.VISIBLE);
                    holder.layoutGroupTwo.setVisibility(View.GONE);
                    holder.goodsPriceBargaining.setText("￥" + order.price);
                    holder.usersNum.setText("当前助力好友：" + order.bargainingCount + "人");
                    holder.time.setText("活动截止时间: " + order.endDate);
                    holder.bargainingBtn1.setOnClickListener(new View.OnClickListener() { //砍一刀
                        @Override
                        public void onClick(View v) {
                            projectClickListener.projectClick(order.id, 2, order.price);
                        }
                    });
                    // A new share dialog is built on each tap and stored in dialog. Both the
                    // positive and negative callbacks build the image URL from the first mainImg
                    // entry, as the goods image does. They differ only in the twelfth argument to
                    // addWeCharShare, "0" versus "1". The cancel callback only dismisses the
                    // dialog.
                    holder.bargainingBtn2.setOnClickListener(new View.OnClickListener() { //召唤好友来砍价
                        @Override
                        public void onClick(View v) {
                            dialog = new ShareWachetDialog(context);
                            dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Stays empty when mainImg or its first entry is empty. The
                                    // share is still sent in that case, just with an empty image
                                    // URL.
                                    String imageUrl = "";
                                    if (!StringUtils.isEmptyNew(product.mainImg)) {
                                        String[] images = product.mainImg.split(",");
                                        if (!StringUtils.isEmptyNew(images[0])) {
                                            imageUrl = "http://files.example/" + images[0];
                                        }
                                    }
                                    WXShareManager.getInstance(context).addWeCharShare("", order.id, "", "", "", "砍价分享", "3", product.title,
                                            product.subTitle, imageUrl, "3", "0", order.price);
                                    dialog.cancel();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    String imageUrl = "";
                                    if (!StringUtils.isEmptyNew(product.mainImg)) {
                                        String[] images = product.mainImg.split(",");
                                        if (!StringUtils.isEmptyNew(images[0])) {
                                            imageUrl = "http://files.example/" + images[0];
                                        }
                                    }
                                    WXShareManager.getInstance(context).addWeCharShare("", order.id, "", "", "", "砍价分享", "3", product.title,
                                            product.subTitle, imageUrl, "3", "1", order.price);
                                    dialog.cancel();
                                }

                                @Override
                                public void onCancelClick() {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                } else if ("3".equals(order.orderType) && null != openGroup) { //是拼团订单
                    holder.time.setVisibility(View.GONE);
                    holder.layoutToUserList.setVisibility(View.GONE);
                    holder.layoutBargaining.setVisibility(View.GONE);
                    holder.layoutGroup.setVisibility(View.VISIBLE);
                    holder.groupOrderType.setVisibility(View.VISIBLE);
                    holder.layoutGroupOne.setVisibility(View.VISIBLE);
                    holder.layoutGroupTwo.setVisibility(View.GONE);
                    holder.groupType.setText(getGroupTypeByGroupNum(openGroup.groupNum));
                    holder.orderPrice1.setText(order.price);
                    holder.groupBtn.setText("差" + openGroup.surplus + "人成团 马上去邀请");
                    holder.groupOrderType.setText("团购待完成");

                    holder.groupBtn.setOnClickListener(new View.OnClickListener() { //点击邀请好友
                        @Override
                        public void onClick(View v) {
                            // Same dialog flow as the bargain share, but the share is identified
                            // by product.id, openGroup.id and openGroup.groupNum instead of
                            // order.id. Here too the two buttons differ only in "0" versus "1".
                            dialog = new ShareWachetDialog(context);
                            dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    String imageUrl = "";
                                    if (!StringUtils.isEmptyNew(product.mainImg)) {
                                        String[] images = product.mainImg.split(",");
                                        if (!StringUtils.isEmptyNew(images[0])) {
                                            imageUrl = "http://files.example/" + images[0];
                                        }
                                    }
                                    WXShareManager.getInstance(context).addWeCharShare(product.id, "", openGroup.id, openGroup.groupNum, "3", "拼团分享",
                                            "2", product.title, product.subTitle, imageUrl, "4", "0", order.price);
                                    dialog.cancel();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    String imageUrl = "";
                                    if (!StringUtils.isEmptyNew(product.mainImg)) {
                                        String[] images = product.mainImg.split(",");
                                        if (!StringUtils.isEmptyNew(images[0])) {
                                            imageUrl = "http://files.example/" + images[0];
                                        }
                                    }
                                    WXShareManager.getInstance(context).addWeCharShare(product.id, "", openGroup.id, openGroup.groupNum, "3", "拼团分享",
                                            "2", product.title, product.subTitle, imageUrl, "4", "1", order.price);
                                    dialog.cancel();
                                }

                                @Override
                                public void onCancelClick() {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                    // groupNum decides how many avatar slots are shown. "3" shows layoutImages1
                    // with layoutImg4 and layoutImg5 hidden, and "5" shows those two as well. Any
                    // other value, including an empty one, also shows layoutImages2.
                    if ("3".equals(openGroup.groupNum)) {
                        holder.layoutImages1.setVisibility(View.VISIBLE);
                        holder.layoutImages2.setVisibility(View.GONE);
                        holder.layoutImg4.setVisibility(View.GONE);
                        holder.layoutImg5.setVisibility(View.GONE);
                    } else if ("5".equals(openGroup.groupNum)) {
                        holder.layoutImages1.setVisibility(View.VISIBLE);
                        holder.layoutImages2.setVisibility(View.GONE);
                        holder.layoutImg4.setVisibility(View.VISIBLE);
                        holder.layoutImg5.setVisibility(View.VISIBLE);
                    } else {
                        holder.layoutImages1.setVisibility(View.VISIBLE);
                        holder.layoutImages2.setVisibility(View.VISIBLE);
                        holder.layoutImg4.setVisibility(View.VISIBLE);
                        holder.layoutImg5.setVisibility(View.VISIBLE);
                    }
                    // Slots from index userImgs.size() up to 9 are reset first. Glide's pending
                    // request for the slot is cleared, so a load started for an earlier row cannot
                    // finish there, and the placeholder drawable is set. With 3 avatars, i runs
                    // from 3 to 9 and resets userImg4 to userImg10. With 10 or more, nothing is
                    // reset.
                    List<String> userImgs = openGroup.userHeadImgs;
                    CircleImageView[] userSlots = {holder.userImg1, holder.userImg2, holder.userImg3, holder.userImg4, holder.userImg5,
                            holder.userImg6, holder.userImg7, holder.userImg8, holder.userImg9, holder.userImg10};
                    for (int i = userImgs.size(); i < userSlots.length; i++) {
                        Glide.with(context).clear(userSlots[i]);
                        userSlots[i].setImageResource(R.drawable.user_image);
                    }
                    // Avatars past the tenth have no slot and fall through the if-chain. setImage
                    // hides a slot whose path is empty instead of showing the placeholder, so a
                    // list with blank entries can leave gaps.
                    if (!userImgs.isEmpty() && userImgs.size() > 0) {
                        for (int i = 0; i < userImgs.size(); i++) {
                            if (i == 0) {
                                setImage(userImgs.get(i), holder.userImg1);
                            } else if (1 == i) {
                                setImage(userImgs.get(i), holder.userImg2);
                            } else if (2 == i) {
                                setImage(userImgs.get(i), holder.userImg3);
                            } else if (3 == i) {
                                setImage(userImgs.get(i), holder.userImg4);
                            } else if (4 == i) {
                                setImage(userImgs.get(i), holder.userImg5);
                            } else if (5 == i) {
                                setImage(userImgs.get(i), holder.userImg6);
                            } else if (6 == i) {
                                setImage(userImgs.get(i), holder.userImg7);
                            } else if (7 == i) {
                                setImage(userImgs.get(i), holder.userImg8);
                            } else if (8 == i) {
                                setImage(userImgs.get(i), holder.userImg9);
                            } else if (9 == i) {
                                setImage(userImgs.get(i), holder.userImg10);
                            }
                        }
                    }
                } else {
                    // Direct purchases, and group orders that lack openGroup, show neither the
                    // group nor the bargaining section in the payment-pending state.
                    holder.layoutGroupOne.setVisibility(View.GONE);
                    holder.time.setVisibility(View.GONE);
                    holder.layoutBargaining.setVisibility(View.GONE);
                    holder.layoutGroup.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Every section is reset first and only layoutGroupOne is shown. groupOrderType is
                // hidden here, so the status texts the branches below write into it are not
                // visible in this state.
                holder.time.setVisibility(View.GONE);
                holder.layoutGroupThree.setVisibility(View.GONE);
                holder.layoutBargaining.setVisibility(View.GONE);
                holder.layoutGroupOne.setVisibility(View.VISIBLE);
                holder.groupOrderType.setVisibility(View.GONE);
                holder.layoutGroupTwo.setVisibility(View.GONE);
                holder.layoutGroup.setVisibility(View.GONE);
                holder.layoutToUserList.setVisibility(View.GONE);
                holder.layout.setClickable(false); //待发货
                // The avatar row is shown only for a group order that has openGroup. If that
                // order's avatar list is empty, the row is hidden again below.
                if ("3".equals(order.orderType) && null != openGroup) { //是拼团订单
                    holder.layoutToUserList.setVisibility(View.VISIBLE);
                    holder.groupType.setText(getGroupTypeByGroupNum(openGroup.groupNum));
                    holder.orderPrice1.setText(order.price);
                    holder.groupOrderType.setText("开团成功");
                    holder.groupType.setText(getGroupTypeByGroupNum(openGroup.groupNum));
                    // A group of "3" hides slots 4 to 10, and a group of "5" shows 4 and 5 and
                    // hides 6 to 10. Other sizes show slots 4 to 10.
                    if ("3".equals(openGroup.groupNum)) {
                        holder.toUserImg4.setVisibility(View.GONE);
                        holder.toUserImg5.setVisibility(View.GONE);
                        holder.toUserImg6.setVisibility(View.GONE);
                        holder.toUserImg7.setVisibility(View.GONE);
                        holder.toUserImg8.setVisibility(View.GONE);
                        holder.toUserImg9.setVisibility(View.GONE);
                        holder.toUserImg10.setVisibility(View.GONE);
                    } else if ("5".equals(openGroup.groupNum)) {
                        holder.toUserImg4.setVisibility(View.VISIBLE);
                        holder.toUserImg5.setVisibility(View.VISIBLE);
                        holder.toUserImg6.setVisibility(View.GONE);
                        holder.toUserImg7.setVisibility(View.GONE);
                        holder.toUserImg8.setVisibility(View.GONE);
                        holder.toUserImg9.setVisibility(View.GONE);
                        holder.toUserImg10.setVisibility(View.GONE);
                    } else {
                        holder.toUserImg4.setVisibility(View.VISIBLE);
                        holder.toUserImg5.setVisibility(View.VISIBLE);
                        holder.toUserImg6.setVisibility(View.VISIBLE);
                        holder.toUserImg7.setVisibility(View.VISIBLE);
                        holder.toUserImg8.setVisibility(View.VISIBLE);
                        holder.toUserImg9.setVisibility(View.VISIBLE);
                        holder.toUserImg10.setVisibility(View.VISIBLE);
                    }
                    // No slot is reset to the placeholder here. groupNum alone decides which of
                    // slots 4 to 10 are shown, setImage fills slots 1 up to the list size, and an
                    // empty list hides the whole avatar row.
                    List<String> userImgs = openGroup.userHeadImgs;
                    if (!userImgs.isEmpty() && userImgs.size() > 0) {
                        for (int i = 0; i < userImgs.size(); i++) {
                            if (i == 0) {
                                setImage(userImgs.get(i), holder.toUserImg1);
                            } else if (1 == i) {
                                setImage(userImgs.get(i), holder.toUserImg2);
                            } else if (2 == i) {
                                setImage(userImgs.get(i), holder.toUserImg3);
                            } else if (3 == i) {
                                setImage(userImgs.get(i), holder.toUserImg4);
                            } else if (4 == i) {
                                setImage(userImgs.get(i), holder.toUserImg5);
                            } else if (5 == i) {
                                setImage(userImgs.get(i), holder.toUserImg6);
                            } else if (6 == i) {
                                setImage(userImgs.get(i), holder.toUserImg7);
                            } else if (7 == i) {
                                setImage(userImgs.get(i), holder.toUserImg8);
                            } else if (8 == i) {
                                setImage(userImgs.get(i), holder.toUserImg9);
                            } else if (9 == i) {
                                setImage(userImgs.get(i), holder.toUserImg10);
                            }
                        }
                    } else {
                        holder.layoutToUserList.setVisibility(View.GONE);
                    }
                } else if ("2".equals(order.orderType)) { //是砍价商品
                    holder.groupOrderType.setText("已付款");
                    holder.orderPrice1.setText(order.price);
                    // In this branch groupType is fixed text and is not derived from the number of
                    // avatars.
                    holder.groupType.setText("9人砍价团");
                    List<String> bargainingImgs = order.bargainingHeadImgs;
                    if (!bargainingImgs.isEmpty() && bargainingImgs.size() > 0) {
                        holder.layoutToUserList.setVisibility(View.VISIBLE);
                        setVisibilityByUserImages(bargainingImgs.size(), holder);
                        for (int i = 0; i < bargainingImgs.size(); i++) {
                            if (i == 0) {
                                setImage(bargainingImgs.get(i), holder.toUserImg1);
                            } else if (1 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg2);
                            } else if (2 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg3);
                            } else if (3 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg4);
                            } else if (4 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg5);
                            } else if (5 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg6);
                            } else if (6 == i) {
                               setImage(bargainingImgs.get(i), holder.toUserImg7);
                            } else if (7 == i) {
                                setImage(bargainingImgs.get(i), holder.toUserImg8);
                            } else if (8 == i) {
                               setImage(bargainingImgs.get(i), holder.toUserImg9);
                            } else if (9 == i) {
                               setImage(bargainingImgs.get(i), holder.toUserImg10);
                            }
                        }
                    }
                } else { //直接购买
                    // Direct purchases have no avatars, so the row stays hidden and only the
                    // label, status and price are written.
                    holder.layoutToUserList.setVisibility(View.GONE);
                    holder.groupOrderType.setText("已付款");
                    holder.orderPrice1.setText(order.price);
                    holder.groupType.setText("直接购买");
                }

                break;
            case 2:
                // Only layoutGroupThree is shown in the receipt-pending state. groupOrderType is
                // hidden here as well, so the status text set below is not visible.
                holder.time.setVisibility(View.GONE);
                holder.layoutToUserList.setVisibility(View.GONE);
                holder.layoutGroup.setVisibility(View.GONE);
                holder.layoutBargaining.setVisibility(View.GONE);
                holder.layoutGroupOne.setVisibility(View.GONE);
                holder.layoutGroupTwo.setVisibility(View.GONE);
                holder.groupOrderType.setVisibility(View.GONE);
                holder.layout.setClickable(true);//待收货
                holder.layoutGroupThree.setVisibility(View.VISIBLE);
                // The group branch additionally writes groupType from groupNum. The other branch
                // leaves groupType untouched, and it is not visible here because layoutGroupOne is
                // hidden.
                if ("3".equals(order.orderType) && null != openGroup) { //是拼团订单
                    holder.groupType.setText(getGroupTypeByGroupNum(openGroup.groupNum));
                    holder.orderPrice1.setText(order.price);
                    holder.groupOrderType.setText("开团成功");
                } else { //非拼团订单
                    holder.groupOrderType.setText("已付款");
                    holder.orderPrice1.setText(order.price);
                }
                // The after-sales dialog gets the product's companyContactWay. No listener
                // callback is made from this button.
                holder.groupThreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyProjectAfterSalesDialog(context, product.companyContactWay).show(); //申请售后
                    }
                });

                // setOnClickListener replaces any listener from an earlier binding, so a tap on
                // the row reports action code 3 for the order bound now, with an empty price.
                holder.layout.setOnClickListener(new View.OnClickListener() { //待收货
                    @Override
                    public void onClick(View v) {
                        projectClickListener.projectClick(order.id, 3, "");
                    }
                });
                break;
            case 3: //待评价
                holder.time.setVisibility(View.GONE);
                holder.layoutGroupOne.setVisibility(View.GONE);
                // Only layoutGroupTwo is shown for the review-pending state. groupOrderType is not
                // hidden in this case, so it keeps the visibility left by the holder's previous
                // binding.
                holder.layoutGroupTwo.setVisibility(View.VISIBLE);
                holder.layoutGroupThree.setVisibility(View.GONE);
                holder.layoutToUserList.setVisibility(View.GONE);
                holder.layoutGroup.setVisibility(View.GONE);
                holder.layoutBargaining.setVisibility(View.GONE);
                holder.layout.setClickable(true);
                // Both branches copy order.price into orderPrice1 and orderPrice2. Only the group
                // branch sets groupType, and the two branches write different status texts.
                if ("3".equals(order.orderType) && null != openGroup) { //是拼团订单
                    holder.groupType.setText(getGroupTypeByGroupNum(openGroup.groupNum));
                    holder.orderPrice1.setText(order.price);
                    holder.orderPrice2.setText(order.price);
                    holder.groupOrderType.setText("开团成功");
                } else { //非拼团订单
                    holder.groupOrderType.setText("已付款");
                    holder.orderPrice1.setText(order.price);
                    holder.orderPrice2.setText(order.price);
                }
                // The button reports action code 1 and a tap on the row reports code 4. Both send
                // an empty price.
                holder.groupTwoBtn.setOnClickListener(new View.OnClickListener() { //待评价
                    @Override
                    public void onClick(View v) {
                        projectClickListener.projectClick(order.id, 1, "");
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() { //待评价
                    @Override
                    public void onClick(View v) {
                        projectClickListener.projectClick(order.id, 4, "");
                    }
                });
                break;
        }
    }

    /**
     * Only hides, never shows, and never touches toUserImg1. For example, size 3 hides toUserImg4
     * through toUserImg10. A view hidden by an earlier row is shown again when setImage loads an
     * image into it.
     */
    private void setVisibilityByUserImages(int size, ViewHolder holder) {
        // Each check hides one slot, so size 0 or 1 hides toUserImg2 through toUserImg10, and size
        // 10 or more hides nothing.
        if (size < 2) {
            holder.toUserImg2.setVisibility(View.GONE);
        }
        if (size < 3) {
            holder.toUserImg3.setVisibility(View.GONE);
        }
        if (size < 4) {
            holder.toUserImg4.setVisibility(View.GONE);
        }
        if (size < 5) {
            holder.toUserImg5.setVisibility(View.GONE);
        }
        if (size < 6) {
            holder.toUserImg6.setVisibility(View.GONE);
        }
        if (size < 7) {
            holder.toUserImg7.setVisibility(View.GONE);
        }
        if (size < 8) {
            holder.toUserImg8.setVisibility(View.GONE);
        }
        if (size < 9) {
            holder.toUserImg9.setVisibility(View.GONE);
        }
        if (size < 10) {
            holder.toUserImg10.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path hides the avatar instead of loading the placeholder. A non-empty path makes
     * it visible again on the recycled view.
     */
    private void setImage(String umgUrl, CircleImageView userImg) {
        if (!StringUtils.isEmptyNew(umgUrl)) {
            userImg.setVisibility(View.VISIBLE);
            // centerCrop fills the circular view, and the placeholder shows until the load
            // finishes. Priority.HIGH asks Glide to start these avatar loads ahead of
            // normal-priority requests.
            Glide.with(context).load("http://files.example/" + umgUrl).apply(new RequestOptions()
                    .centerCrop().placeholder(R.drawable.user_image).priority(Priority.HIGH)).into(userImg);
        } else {
            userImg.setVisibility(View.GONE);
        }
    }

    /**
     * Empty input gives the unknown label, and "3" and "5" give their own labels. Any other
     * non-empty string, such as "7", gets the ten-person label.
     */
    private String getGroupTypeByGroupNum(String groupNum) {
        if (StringUtils.isEmptyNew(groupNum)) {
            return "未知团购";
        }
        return "3".equals(groupNum) ? "3人团购" : "5".equals(groupNum) ? "5人团购" : "10人团购";
    }

    @Override
    public int getItemCount() {
        // The list is null before the first addDate, so the RecyclerView shows no rows until data
        // arrives.
        return null != this.list ? this.list.size() : 0;
    }

    /**
     * type is stored before the list changes and applies to every row, earlier pages included.
     * pageNumber 1 replaces the list and any other value appends to it, so later pages rely on
     * page 1 having set a list first. notifyDataSetChanged rebinds every row, not just the
     * appended range.
     */
    public void addDate(List<GetMyProjectCommodityRsp.ItemOrderBean> list, int pageNumber, int type) {
        this.type = type;
        if (pageNumber == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up every view once, when the row is inflated. Binds then only change text, images,
     * visibility and listeners. userImg1 to userImg10 serve the payment-pending group section, and
     * toUserImg1 to toUserImg10 serve the avatar row of the shipping-pending state.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout layout;
        TextView time;
        CircleImageView userImg1, userImg2, userImg3, userImg4, userImg5, userImg6, userImg7, userImg8, userImg9, userImg10;
        TextView orderNo, orderNoKey, groupOrderType;
        TextView goodsTitle, goodsPrice, goodsPrice1;
        ImageView goodsImg;
        LinearLayout layoutGroupOne;
        TextView groupType, orderPrice1;
        LinearLayout layoutGroupTwo;
        TextView groupTwoBtn, orderPrice2;
        LinearLayout layoutGroupThree;
        TextView groupThreeBtn;
        LinearLayout layoutBargaining; //砍价
        TextView goodsPriceBargaining, usersNum;
        TextView bargainingBtn1, bargainingBtn2;
        LinearLayout layoutGroup;
        LinearLayout layoutImages1, layoutImages2, layoutImg1, layoutImg2, layoutImg3, layoutImg4,
                layoutImg5, layoutImg6, layoutImg7, layoutImg8, layoutImg9, layoutImg10;
        TextView groupBtn;
        LinearLayout layoutToUserList;
        CircleImageView toUserImg1, toUserImg2, toUserImg3, toUserImg4, toUserImg5, toUserImg6, toUserImg7, toUserImg8, toUserImg9,
                toUserImg10;

        ViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            time = itemView.findViewById(R.id.time);
            userImg1 = itemView.findViewById(R.id.userImg1);
            userImg2 = itemView.findViewById(R.id.userImg2);
            userImg3 = itemView.findViewById(R.id.userImg3);
            userImg4 = itemView.findViewById(R.id.userImg4);
            userImg5 = itemView.findViewById(R.id.userImg5);
            userImg6 = itemView.findViewById(R.id.userImg6);
            userImg7 = itemView.findViewById(R.id.userImg7);
            userImg8 = itemView.findViewById(R.id.userImg8);
            userImg9 = itemView.findViewById(R.id.userImg9);
            userImg10 = itemView.findViewById(R.id.userImg10);
            orderNo = itemView.findViewById(R.id.orderNo);
            orderNoKey = itemView.findViewById(R.id.orderNoKey);
            groupOrderType = itemView.findViewById(R.id.groupOrderType);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            goodsPrice = itemView.findViewById(R.id.goodsPrice);
            goodsPrice1 = itemView.findViewById(R.id.goodsPrice1);
            goodsImg = itemView.findViewById(R.id.goodsImg);
            layoutGroupOne = itemView.findViewById(R.id.layoutGroupOne);
            groupType = itemView.findViewById(R.id.groupType);
            orderPrice1 = itemView.findViewById(R.id.orderPrice1);
            layoutGroupTwo = itemView.findViewById(R.id.layoutGroupTwo);
            groupTwoBtn = itemView.findViewById(R.id.groupTwoBtn);
            orderPrice2 = itemView.findViewById(R.id.orderPrice2);
            layoutGroupThree = itemView.findViewById(R.id.layoutGroupThree);
            groupThreeBtn = itemView.findViewById(R.id.groupThreeBtn);
            layoutBargaining = itemView.findViewById(R.id.layoutBargaining);
            goodsPriceBargaining = itemView.findViewById(R.id.goodsPriceBargaining);
            usersNum = itemView.findViewById(R.id.usersNum);
            bargainingBtn1 = itemView.findViewById(R.id.bargainingBtn1);
            bargainingBtn2 = itemView.findViewById(R.id.bargainingBtn2);
            layoutGroup = itemView.findViewById(R.id.layoutGroup);
            layoutImages1 = itemView.findViewById(R.id.layoutImages1);
            layoutImages2 = itemView.findViewById(R.id.layoutImages2);
            layoutImg1 = itemView.findViewById(R.id.layoutImg1);
            layoutImg2 = itemView.findViewById(R.id.layoutImg2);
            layoutImg3 = itemView.findViewById(R.id.layoutImg3);
            layoutImg4 = itemView.findViewById(R.id.layoutImg4);
            layoutImg5 = itemView.findViewById(R.id.layoutImg5);
            layoutImg6 = itemView.findViewById(R.id.layoutImg6);
            layoutImg7 = itemView.findViewById(R.id.layoutImg7);
            layoutImg8 = itemView.findViewById(R.id.layoutImg8);
            layoutImg9 = itemView.findViewById(R.id.layoutImg9);
            layoutImg10 = itemView.findViewById(R.id.layoutImg10);
            groupBtn = itemView.findViewById(R.id.groupBtn);
            layoutToUserList = itemView.findViewById(R.id.layoutToUserList);
            toUserImg1 = itemView.findViewById(R.id.toUserImg1);
            toUserImg2 = itemView.findViewById(R.id.toUserImg2);
            toUserImg3 = itemView.findViewById(R.id.toUserImg3);
            toUserImg4 = itemView.findViewById(R.id.toUserImg4);
            toUserImg5 = itemView.findViewById(R.id.toUserImg5);
            toUserImg6 = itemView.findViewById(R.id.toUserImg6);
            toUserImg7 = itemView.findViewById(R.id.toUserImg7);
            toUserImg8 = itemView.findViewById(R.id.toUserImg8);
            toUserImg9 = itemView.findViewById(R.id.toUserImg9);
            toUserImg10 = itemView.findViewById(R.id.toUserImg10);
        }
    }

    /**
     * Every call passes order.id. Only code 2, from the bargain button, passes order.price, and
     * codes 1, 3 and 4 pass an empty string.
     */
    public interface ProjectClickListener {
        void projectClick(String id, int type, String price); // 1待评价 2砍一刀 3待收货 4待评价

    }
}
