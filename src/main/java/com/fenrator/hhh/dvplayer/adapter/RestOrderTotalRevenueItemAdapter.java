/*
 * Shows revenue-side order rows, one per ProductOrdersBean, in a mode chosen by the type given at
 * construction. adddate replaces the list on page 1 or appends later pages, then rebinds. Binding
 * derives purchase and sale type labels, shows the promoter rows only when a share id and complete
 * share user data are present, picks a discount value and fills the group owner name. In type 1
 * the button shows this order's profit and the row opens RestOrderTotalRevenueDetailActivity; any
 * other type shows an order count and attaches no row listener.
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
import com.fenrator.hhh.dvplayer.me.project.RestOrderTotalRevenueDetailActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderListItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class RestOrderTotalRevenueItemAdapter extends RecyclerView.Adapter<RestOrderTotalRevenueItemAdapter.ViewHolder> {

    private Context context;
    List<GetRestOrderListItemRsp.ProductOrdersBean> list;
    /**
     * 1 selects per-order income with a clickable row; any other value selects the order count
     * display.
     */
    private int type;


    public RestOrderTotalRevenueItemAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 为ViewHolder加载xml布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rest_order_total_revenue, viewGroup, false);
        // 加载完成布局文件后初始化该ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        GetRestOrderListItemRsp.ProductOrdersBean bean = list.get(position);

        viewHolder.orderNo.setText(list.get(position).orderNum);

        // Empty orderType keeps the group purchase label, "1" gives direct purchase, and any other
        // non-empty value, e.g. "2" or "3", gives the bargain label.
        String orderTypeName = "团购购买";

        if (!StringUtils.isEmptyNew(bean.orderType)) {
            if ("1".equals(bean.orderType))
                orderTypeName = "直接购买";
            else {
                orderTypeName = "砍价购买";
            }
        }

        String sellType = "商家直售";

        // Promoter rows stay visible only when shareId is non-empty and shareUserInfo exists with
        // both a non-empty account and a non-empty commission; any missing piece hides both rows,
        // e.g. account "a" with an empty commission hides them.
        if (StringUtils.isEmptyNew(bean.shareId)) {
            viewHolder.LayoutSpread1.setVisibility(View.GONE);
            viewHolder.LayoutSpread2.setVisibility(View.GONE);
        } else {
            viewHolder.LayoutSpread1.setVisibility(View.VISIBLE);
            viewHolder.LayoutSpread2.setVisibility(View.VISIBLE);

            // The sale type becomes the promotion label whenever shareUserInfo is non-null, even
            // if an empty account or commission has hidden the promoter rows.
            if (bean.shareUserInfo != null) {
                if (!StringUtils.isEmptyNew(bean.shareUserInfo.account)) {
                    viewHolder.spreadUser.setText(bean.shareUserInfo.account);
                } else {
                    viewHolder.LayoutSpread1.setVisibility(View.GONE);
                    viewHolder.LayoutSpread2.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmptyNew(bean.shareUserInfo.commission)) {
                    viewHolder.spreadPrice.setText("-￥ " + bean.shareUserInfo.commission);
                } else {
                    viewHolder.LayoutSpread1.setVisibility(View.GONE);
                    viewHolder.LayoutSpread2.setVisibility(View.GONE);
                }
                sellType = "推广购买";
            } else {
                viewHolder.LayoutSpread1.setVisibility(View.GONE);
                viewHolder.LayoutSpread2.setVisibility(View.GONE);
            }
        }
        viewHolder.sellType.setText(sellType);
        viewHolder.orderType.setText(orderTypeName);
        viewHolder.createTime.setText(list.get(position).createDate);

        // Same precedence as the order list: concessional, then discountPrice, then "0".
        String discountsPrice = "0";
        if (StringUtils.isEmptyNew(bean.concessional)) {
            if (!StringUtils.isEmptyNew(list.get(position).discountPrice))
                discountsPrice = list.get(position).discountPrice;
        } else {
            discountsPrice = bean.concessional;
        }

        // The discount is shown as a deduction and the price as a plain amount, each with a
        // currency sign.
        viewHolder.discountsPrice.setText("-￥ " + discountsPrice);
        viewHolder.price.setText("￥ " + list.get(position).price);

        // The name is cleared when there is no creator, so a recycled holder does not keep the
        // previous row's name.
        if (bean.createUserInfo != null) {
            viewHolder.groupName.setText(bean.createUserInfo.account);
        } else {
            viewHolder.groupName.setText("");
        }


        // Only type 1 attaches a row click listener; in other modes the button text is the count
        // and no listener is set here.
        if (1 == type) {
            viewHolder.btn.setText("本单收入: " + bean.profit);
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RestOrderTotalRevenueDetailActivity.class);
                    intent.putExtra("ORDER_ID", list.get(position).id);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.btn.setText("订单数: " + bean.count);
        }

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 stores the caller's list object itself; any other page appends into the list already
     * held.
     */
    public void adddate(List<GetRestOrderListItemRsp.ProductOrdersBean> list, int page) {
        if (page == 1)
            this.list = list;
        else
            this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderNo, sellType, orderType, createTime, discountsPrice, price, btn, spreadUser, spreadPrice, groupName;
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
