/*
 * Shows one row per open group order and supplies a page of these rows at a time. The caller
 * passes pages of OpenGroupBean to adddate, getItemCount reports how many there are, and
 * onBindViewHolder fills the views cached in a ViewHolder from the bean at that position. Each row
 * shows a group-size label, an optional spread block for the sharing user, the prices, and a
 * shipping button. The button's style depends on how many members have already been shipped to.
 * Tapping the button or the whole row opens the consignment detail screen and passes the group's
 * id under OPEN_GROUP_ID.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.project.GroupOrderWaitConsignmentDetailActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderListItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class GroupOrderListItemAdapter extends RecyclerView.Adapter<GroupOrderListItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until the first adddate call, and getItemCount reports 0 while it is null.
     */
    List<GetGroupOrderListItemRsp.OpenGroupBean> list;

    String type = "0";


    /**
     * Starting an activity from an Activity context needs no new-task flag, which the click
     * handlers below rely on.
     */
    public GroupOrderListItemAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public GroupOrderListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_order_list, parent, false);
        return new GroupOrderListItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupOrderListItemAdapter.ViewHolder holder, final int position) {
        holder.orderNo.setText(list.get(position).groupNo);
        // The default label is kept when usersNum is empty or is anything other than "3" or "5".
        // For example, "4" keeps it.
        String groupType = "团购购买";
        if (!StringUtils.isEmptyNew(list.get(position).usersNum)) {
            if ("3".equals(list.get(position).usersNum)) {
                groupType = "三人团购";
            } else if ("5".equals(list.get(position).usersNum)) {
                groupType = "五人团购";
            }
        }
        // Both spread rows end up visible only when shareUserInfo exists and both account and
        // commission are non-empty. Every branch sets the visibility explicitly because a recycled
        // holder keeps the previous row's visibility.
        if (null != list.get(position).shareUserInfo) {
            holder.LayoutSpread1.setVisibility(View.VISIBLE);
            holder.LayoutSpread2.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyNew(list.get(position).shareUserInfo.account) || StringUtils.isEmptyNew(list.get(position).shareUserInfo.commission)) {
                holder.LayoutSpread1.setVisibility(View.GONE);
                holder.LayoutSpread2.setVisibility(View.GONE);
            } else {
                holder.spreadUser.setText(list.get(position).shareUserInfo.account);
                holder.spreadPrice.setText("-￥ " + list.get(position).shareUserInfo.commission);
            }
        } else {
            holder.LayoutSpread1.setVisibility(View.GONE);
            holder.LayoutSpread2.setVisibility(View.GONE);
        }

        holder.sellType.setText("商家直售");
        holder.orderType.setText(groupType);
        holder.createTime.setText(list.get(position).beginDate);
        holder.discountsPrice.setText(list.get(position).concessional);
        holder.price.setText(list.get(position).groupSumPrice);
        // Both counts are parsed from strings, so each must be numeric, or Integer.valueOf throws.
        // For example, "3"/"3" gives the grey shipped style "(3/3)", and "1"/"3" gives the to-ship
        // style "(1/3)". Because the test is >=, a shipped count above the group size also shows
        // as shipped.
        if (Integer.valueOf(list.get(position).sendOutNum) >= Integer.valueOf(list.get(position).groupNum)) {
            holder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_rest_list_btn));
            holder.btn.setTextColor(context.getResources().getColor(R.color.goods_grey));
            holder.btn.setText("已发货(" + list.get(position).sendOutNum + "/" + list.get(position).groupNum + ")");
        } else {
            holder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_btn));
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn.setText("去发货(" + list.get(position).sendOutNum + "/" + list.get(position).groupNum + ")");
        }

        // The listener is set again on every bind so that a recycled view opens the group at its
        // current position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupOrderWaitConsignmentDetailActivity.class);
                intent.putExtra("OPEN_GROUP_ID", list.get(position).id);
                context.startActivity(intent);
            }
        });

        // The whole row leads to the same detail screen as the button.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupOrderWaitConsignmentDetailActivity.class);
                intent.putExtra("OPEN_GROUP_ID", list.get(position).id);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    // Page 1 replaces the data, later pages are appended
    public void adddate(List<GetGroupOrderListItemRsp.OpenGroupBean> list, int pagecount) {
        // On page 1 the caller's list reference is stored as is, so later pages are added into
        // that same list object.
        if (pagecount == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        // Every row is rebound, not just the appended range.
        notifyDataSetChanged();
    }

    /**
     * Looks each child view up once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderNo, sellType, orderType, createTime, discountsPrice, price, spreadUser, spreadPrice, btn;
        LinearLayout layout, LayoutSpread1, LayoutSpread2;

        ViewHolder(View itemView) {
            super(itemView);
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
