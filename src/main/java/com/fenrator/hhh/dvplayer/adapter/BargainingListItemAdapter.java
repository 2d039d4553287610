/*
 * Shows a RecyclerView of bargainer entries, each with an avatar, a price shown in yuan and a
 * display name. Pages of data arrive through adddate, which either replaces or extends the held
 * list and then redraws every row. Binding reads the entry at each position directly from that
 * list.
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
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupBargainingDetailRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BargainingListItemAdapter extends RecyclerView.Adapter<BargainingListItemAdapter.ViewHolder> {


    private Context context;

    List<GetGroupBargainingDetailRsp.BargainersBean> list;

    public BargainingListItemAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargaining_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //头像
        if (!StringUtils.isEmpty(list.get(position).headImg)) {
            // A non-empty headImg is appended to a fixed base URL and loaded with the default head
            // as its placeholder.
            Glide.with(context).load("http://static.example/" + list.get(position).headImg)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.dv_head)
                            .priority(Priority.HIGH)).into(holder.userImg);
        } else {
            // Clearing first cancels any load that was started for this recycled view's earlier
            // row, so it cannot finish later and overwrite the default head.
            Glide.with(context).clear(holder.userImg);
            holder.userImg.setImageResource(R.drawable.dv_head);
        }

        // The price is followed by the yuan sign, so a price of 5.5 shows as 5.5元.
        holder.price.setText(list.get(position).price + "元");
        //用户名称
        String headName;
        // The label falls back to the account when name is empty by isEmptyNew, and to a fixed
        // default label when both fields are empty.
        if (!StringUtils.isEmptyNew(list.get(position).name)) {
            headName = list.get(position).name;
        } else if (!StringUtils.isEmptyNew(list.get(position).account)) {
            headName = list.get(position).account;
        } else {
            headName = "默认名称";
        }
        holder.userName.setText(headName);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Page 1 keeps the caller's own list object, and any other page is appended to that object, so
     * page 1 must arrive first. The whole list is then redrawn.
     */
    public void adddate(List<GetGroupBargainingDetailRsp.BargainersBean> list, int pageIndex) {
        if (pageIndex == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        //砍价金额
        TextView price;
        //砍价人
        TextView userName;
        //头像
        CircleImageView userImg;

        ViewHolder(View view) {
            super(view);
            price = view.findViewById(R.id.price);
            userName = view.findViewById(R.id.userName);
            userImg = view.findViewById(R.id.userImg);
        }
    }


}
