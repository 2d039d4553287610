/*
 * Lists a merchant's product orders page by page, one item per ProductOrdersBean. adddate replaces
 * the list on page 1 or appends later pages, then rebinds. onBindViewHolder shows the order
 * number, a fixed sale type, a purchase type derived from orderType, the creation date, a discount
 * and the price, and styles the action button by shipping state. Both the button and the whole row
 * open RestOrderDetailActivity with the order's id under "ORDER_ID".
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
import com.fenrator.hhh.dvplayer.me.project.RestOrderDetailActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderListItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class RestOrderListItemAdapter extends RecyclerView.Adapter<RestOrderListItemAdapter.ViewHolder> {

    private Context context;
    List<GetRestOrderListItemRsp.ProductOrdersBean> list;
    String type="0";

    public RestOrderListItemAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 为ViewHolder加载xml布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rest_order_list, viewGroup, false);
        // 加载完成布局文件后初始化该ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.orderNo.setText(list.get(position).orderNum);

        // Starts from the direct purchase label; only orderType "2" switches to the bargain label,
        // so empty, "1" or any other value keep the default.
        String type = "直接购买";

        if (!StringUtils.isEmptyNew(list.get(position).orderType)) {
            if ("2".equals(list.get(position).orderType))
                type = "砍价购买";
        }
        // The sale type label is the same merchant-direct text for every row.
        viewHolder.sellType.setText("商家直售");
        viewHolder.orderType.setText(type);

        viewHolder.createTime.setText(list.get(position).createDate);

        // Discount precedence: a non-empty concessional wins, then a non-empty discountPrice, then
        // "0". Example: concessional "" and discountPrice "5" show 5, while concessional "3" shows
        // 3 whatever discountPrice holds.
        String discountsPrice = "0";
        if (StringUtils.isEmptyNew(list.get(position).concessional)) {
            if (!StringUtils.isEmptyNew(list.get(position).discountPrice))
                discountsPrice = list.get(position).discountPrice;
        } else {
            discountsPrice = list.get(position).concessional;
        }

        viewHolder.discountsPrice.setText(discountsPrice);
        viewHolder.price.setText(list.get(position).price);

        // sendOut "1" marks a shipped order with the gray style and the shipped label; any other
        // value gets the highlighted style and the ship label. Both branches set background, text
        // color and text, which matters because recycled holders would otherwise keep the previous
        // row's style.
        if ("1".equals(list.get(position).sendOut)) {
            viewHolder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_rest_list_btn));
            viewHolder.btn.setTextColor(context.getResources().getColor(R.color.goods_grey));
            viewHolder.btn.setText("已发货");
        } else {
            viewHolder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_btn));
            viewHolder.btn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.btn.setText("去发货");
        }

        // The button and the row open the same detail screen, reading the id from the list at
        // click time with the position captured at bind.
        viewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RestOrderDetailActivity.class);
                intent.putExtra("ORDER_ID", list.get(position).id);
                context.startActivity(intent);
            }
        });

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RestOrderDetailActivity.class);
                intent.putExtra("ORDER_ID", list.get(position).id);
                context.startActivity(intent);
            }
        });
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

        TextView orderNo, sellType, orderType, createTime, discountsPrice, price, btn;
        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            orderNo = itemView.findViewById(R.id.orderNo);
            sellType = itemView.findViewById(R.id.sellType);
            orderType = itemView.findViewById(R.id.orderType);
            createTime = itemView.findViewById(R.id.createTime);
            discountsPrice = itemView.findViewById(R.id.discountsPrice);
            price = itemView.findViewById(R.id.price);
            btn = itemView.findViewById(R.id.btn);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
