/*
 * RecyclerView adapter for membership plans that tracks the checked plan through the ischecked
 * flag on the items themselves. Binding reads that flag to set the row's selected state and its
 * theme or white background. A tap leaves only the tapped plan checked, refreshes all rows and
 * passes that plan's title and price to the optional listener.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetVipListRsp;

import java.util.List;

/**
 * 会员套餐列表: one plan at a time is checked (ischecked); a tap checks it and reports its title and price.
 */
public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as given to adddate, so the ischecked changes made here are written into the caller's
     * objects.
     */
    private List<GetVipListRsp> list;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public VipListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetVipListRsp bean = list.get(position);
        holder.memberTitle.setText(bean.memberTitle);
        // The yuan sign is put in front of the price string exactly as it arrives.
        holder.price.setText("¥" + bean.price);
        holder.remark.setText(bean.remark);
        holder.itemView.setSelected(bean.ischecked);
        holder.itemView.setBackgroundResource(bean.ischecked ? R.color.theme : R.color.white);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GetVipListRsp item : list) {
                    // Compares by identity, so only this row's own object stays checked, even if
                    // another plan has equal fields.
                    item.ischecked = item == bean;
                }
                // A full refresh is needed because the previously checked row, wherever it is,
                // must be rebound to drop its theme background.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean.memberTitle, bean.price);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void adddate(List<GetVipListRsp> newlist) {
        // Replaces the whole list at once; null shows no rows.
        list = newlist;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(String memberTitle, String price);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView memberTitle;
        TextView price;
        TextView remark;

        ViewHolder(View view) {
            super(view);
            memberTitle = view.findViewById(R.id.memberTitle);
            price = view.findViewById(R.id.price);
            remark = view.findViewById(R.id.remark);
        }
    }
}
