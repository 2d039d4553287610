/*
 * Lists the product orders inside one group, one row per order with its number, the recipient's
 * address, and a shipping button. Pages of ProductOrdersBean come in through adddate, and
 * onBindViewHolder fills each cached ViewHolder from the bean at its position. The sendOut value
 * chooses the button style. A tap on an unshipped row passes that order's id to the
 * WaitConsignmentSendTypeListener given to the constructor. The adapter never changes sendOut
 * itself, so the row's look changes only when new data is passed in.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderwaitConsignmentDetailItemRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class GroupOrderWaitConsignmentDetailItemAdapter extends RecyclerView.Adapter<GroupOrderWaitConsignmentDetailItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until the first adddate call.
     */
    List<GetGroupOrderwaitConsignmentDetailItemRsp.ProductOrdersBean> list;

    String type = "0";

    /**
     * Called without a null check on every tap of an unshipped row, so the constructor must
     * receive a non-null listener.
     */
    private WaitConsignmentSendTypeListener waitConsignmentSendTypeListener;

    public GroupOrderWaitConsignmentDetailItemAdapter(Activity context, WaitConsignmentSendTypeListener waitConsignmentSendTypeListener) {
        this.context = context;
        this.waitConsignmentSendTypeListener = waitConsignmentSendTypeListener;
    }

    @Override
    public GroupOrderWaitConsignmentDetailItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_consignment_detail_list, parent, false);
        return new GroupOrderWaitConsignmentDetailItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupOrderWaitConsignmentDetailItemAdapter.ViewHolder holder, final int position) {
        holder.orderNo.setText(list.get(position).orderNum);
        // The name/phone line and the area/detail line are each written only when both of their
        // parts are non-empty; otherwise the view is left empty.
        holder.addressInfo.setText("");
        holder.ares.setText("");
        // Clearing both views first stops a recycled row from showing an earlier order's address
        // when orderAddress is null or incomplete.
        if (null != list.get(position).orderAddress) {
            // The empty branch leaves the cleared text in place. For example, a name "A" with an
            // empty tel leaves addressInfo blank.
            if (StringUtils.isEmptyNew(list.get(position).orderAddress.name) || StringUtils.isEmptyNew(list.get(position).orderAddress.tel)) {
            } else {
                holder.addressInfo.setText(list.get(position).orderAddress.name + "      " + list.get(position).orderAddress.tel);
            }
            if (StringUtils.isEmptyNew(list.get(position).orderAddress.area) || StringUtils.isEmptyNew(list.get(position).orderAddress.info)) {
            } else {
                holder.ares.setText(list.get(position).orderAddress.area + "      " + list.get(position).orderAddress.info);
            }
        }

        // Only the exact string "1" counts as shipped. Null or any other value gets the confirm
        // style.
        if ("1".equals(list.get(position).sendOut)) {
            holder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_rest_list_btn));
            holder.btn.setTextColor(context.getResources().getColor(R.color.goods_grey));
            holder.btn.setText("已发货");
        } else {
            holder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_btn));
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn.setText("确定发货");
        }

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only orders not yet shipped can be confirmed
                if (!"1".equals(list.get(position).sendOut)) {
                    // Passes the product order's own id, not the group id.
                    waitConsignmentSendTypeListener.waitConsignmentSendType(list.get(position).id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    // Page 1 replaces the data, later pages are appended
    public void adddate(List<GetGroupOrderwaitConsignmentDetailItemRsp.ProductOrdersBean> list, int pagecount) {
        // Page 1 stores the caller's list reference, and later pages are added into that object.
        if (pagecount == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that owns the list. It is invoked once per tap on an unshipped row
     * and must fetch fresh data for the button to change.
     */
    public interface WaitConsignmentSendTypeListener {
        void waitConsignmentSendType(String id);
    }

    /**
     * Caches the four views of one order row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressInfo, ares, orderNo, btn;

        ViewHolder(View itemView) {
            super(itemView);
            addressInfo = itemView.findViewById(R.id.addressInfo);
            ares = itemView.findViewById(R.id.ares);
            orderNo = itemView.findViewById(R.id.orderNo);
            btn = itemView.findViewById(R.id.btn);
        }
    }


}
