/*
 * Shows a pageable list of coupon entries in a RecyclerView, one inflated item per
 * GetCouponRsp.DataBean. Callers feed pages through adddate, which replaces the list on page 1 and
 * appends on other pages, then asks the view to rebind. onBindViewHolder reads the bean at the
 * bound index, fills four text views and colors the price block by the coupon's status.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetCouponRsp;

import java.util.List;

public class MyYouhuiquanListAdapter extends RecyclerView.Adapter<MyYouhuiquanListAdapter.ViewHolder> {
    /**
     * Used only to resolve color resources while binding.
     */
    Activity context;
    /**
     * Null until the first adddate call; getItemCount reports 0 in that state, so no row is bound
     * before data arrives.
     */
    List<GetCouponRsp.DataBean> list;

    public MyYouhuiquanListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ticket_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyYouhuiquanListAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.price.setText("¥" + list.get(i).amount);
        viewHolder.text1.setText(list.get(i).title);
        viewHolder.text2.setText("使用说明："+ list.get(i).instruction);
        viewHolder.text3.setText("有效日期："+list.get(i).validityDate);
        // Status 0 gets the yellow background and any other status value gets the gray text color,
        // e.g. status 1 shows gray.
        viewHolder.price.setBackgroundColor(context.getResources().getColor(list.get(i).status == 0 ? R.color.yellow : R.color.gray_text));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 stores the caller's list object itself, so later pages are appended into that same
     * caller-owned list; any other page value appends to the list already held.
     */
    public void adddate(List<GetCouponRsp.DataBean> list, int page) {
        if (page == 1)
            this.list = list;
        else
            this.list.addAll(list);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView price, text1, text2, text3;

        ViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            text3 = itemView.findViewById(R.id.text3);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }
}
