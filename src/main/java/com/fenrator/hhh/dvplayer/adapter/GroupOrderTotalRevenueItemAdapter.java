/*
 * Lists open group orders with their revenue and shows one row per group. Pages of OpenGroupBean
 * arrive through adddate, and onBindViewHolder fills each cached ViewHolder from the bean at its
 * position. The sale title and the spread block depend on shareId and shareUserInfo. The prices
 * get currency prefixes, and the creator's account fills groupName. The type given to the
 * constructor chooses the mode. In mode 1 the button text shows the group's profit and the row
 * opens the revenue detail screen with the group id. In any other mode the button shows the
 * usersNum value and no row listener is set.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.project.GroupOrderTotalRevenueDetailActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderTotalRevenueRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class GroupOrderTotalRevenueItemAdapter extends RecyclerView.Adapter<GroupOrderTotalRevenueItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until the first adddate call.
     */
    List<GetGroupOrderTotalRevenueRsp.OpenGroupBean> list;

    /**
     * Read on every bind. 1 selects the profit-and-click mode, and any other value selects the
     * order-count mode.
     */
    int type = 1;


    public GroupOrderTotalRevenueItemAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public GroupOrderTotalRevenueItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_order_total_revenue, parent, false);
        return new GroupOrderTotalRevenueItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupOrderTotalRevenueItemAdapter.ViewHolder holder, final int position) {

        // Declared final so the row click listener can capture this bean.
        final GetGroupOrderTotalRevenueRsp.OpenGroupBean openGroup = list.get(position);

        holder.orderNo.setText(list.get(position).groupNo);
        String groupType = "团购购买";
        if (!StringUtils.isEmptyNew(list.get(position).usersNum)) {
            if ("3".equals(list.get(position).usersNum)) {
                groupType = "三人团购";
            } else if ("5".equals(list.get(position).usersNum)) {
                groupType = "五人团购";
            }
        }

        TCApplication.logShow("分享id " + openGroup.shareId);
        String title = "商家直售";
        // Spread rows stay visible only when shareId is non-empty, shareUserInfo exists, and both
        // account and commission are non-empty. The title switches to the promoted label whenever
        // shareUserInfo exists under a non-empty shareId, even if the rows end up hidden. For
        // example, shareId "7" with an account but an empty commission gives the promoted title
        // with the spread hidden.
        if (StringUtils.isEmptyNew(openGroup.shareId)) {
            holder.LayoutSpread1.setVisibility(View.GONE);
            holder.LayoutSpread2.setVisibility(View.GONE);
        } else {
            holder.LayoutSpread1.setVisibility(View.VISIBLE);
            holder.LayoutSpread2.setVisibility(View.VISIBLE);
            if (null != openGroup.shareUserInfo) {
                title = "推广购买";
                if (!StringUtils.isEmptyNew(openGroup.shareUserInfo.account)) {
                    holder.spreadUser.setText(openGroup.shareUserInfo.account);
                } else {
                    holder.LayoutSpread1.setVisibility(View.GONE);
                    holder.LayoutSpread2.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmptyNew(openGroup.shareUserInfo.commission)) {
                    holder.spreadPrice.setText("-￥ " + openGroup.shareUserInfo.commission);
                } else {
                    holder.LayoutSpread1.setVisibility(View.GONE);
                    holder.LayoutSpread2.setVisibility(View.GONE);
                }
            } else {
                holder.LayoutSpread1.setVisibility(View.GONE);
                holder.LayoutSpread2.setVisibility(View.GONE);
            }

        }

        holder.sellType.setText(title);
        holder.orderType.setText(groupType);
        holder.createTime.setText(openGroup.beginDate);
        holder.discountsPrice.setText("-￥ " + openGroup.concessional);
        holder.price.setText("￥ " + openGroup.groupSumPrice);
        // Clearing groupName when there is no creator keeps a recycled row from showing the
        // previous group's account.
        if (null != openGroup.crateUserInfo) {
            holder.groupName.setText(openGroup.crateUserInfo.account);
        } else {
            holder.groupName.setText("");
        }

        // Only mode 1 attaches a row click listener.
        if (1 == type) {
            holder.btn.setText("本单收入: " + openGroup.profit);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupOrderTotalRevenueDetailActivity.class);
                    intent.putExtra("OPEN_GROUP_ID", openGroup.id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.btn.setText("订单数: " + openGroup.usersNum);
        }

    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    // Page 1 replaces the data, later pages are appended
    public void adddate(List<GetGroupOrderTotalRevenueRsp.OpenGroupBean> list, int pagecount) {
        // Page 1 stores the caller's list reference, and later pages are added into that same
        // object.
        if (pagecount == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        // Rebinds every row, so the captured finals above refresh with it.
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one inflated row, including groupName, which only this layout uses.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderNo, sellType, orderType, createTime, discountsPrice, price, spreadUser, spreadPrice, btn, groupName;
        LinearLayout layout, LayoutSpread1, LayoutSpread2;

        ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.groupName);
            orderNo = itemView.findViewById(R.id.orderNo);
            sellType = itemView.findViewById(R.id.sellType);
            orderType = itemView.findViewById(R.id.orderType);
            createTime = itemView.findViewById(R.id.createTime);
            discountsPrice = itemView.findViewById(R.id.discountsPrice);
            price = itemView.findViewById(R.id.price);
            spreadUser = itemView.findViewById(R.id.spreadUser);
            spreadPrice = itemView.findViewById(R.id.spreadPrice);
            btn = itemView.findViewById(R.id.btn);
            layout = itemView.findViewById(R.id.layout);
            LayoutSpread1 = itemView.findViewById(R.id.LayoutSpread1);
            LayoutSpread2 = itemView.findViewById(R.id.LayoutSpread2);
        }
    }


}
