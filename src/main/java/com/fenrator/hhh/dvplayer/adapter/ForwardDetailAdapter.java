/*
 * Lists a project's conversion records, with each row showing the earned price after a plus sign
 * and a sentence giving the conversion time. Pages arrive through adddate: page 1 replaces the
 * list and later pages are appended, so page 1 has to come first.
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
import com.fenrator.hhh.dvplayer.dialog.MyProjectDelProductDialog;
import com.fenrator.hhh.dvplayer.responsebean.GetForwardDetailRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

public class ForwardDetailAdapter extends RecyclerView.Adapter<ForwardDetailAdapter.ViewHolder> {

    List<GetForwardDetailRsp.ListBean> list;
    private Context context;
    String type = "0";
    MyProjectDelProductDialog dialog;

    public ForwardDetailAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_project_forward_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // When createDate is not blank its last three characters are cut, so a value ending in
        // 12:30:45 becomes 12:30 and the sentence stops at minutes; a blank value keeps the
        // default text.
        String str = "默认时间";
        if (!StringUtils.isEmptyNew(list.get(position).createDate)) {
            str = list.get(position).createDate.substring(0, list.get(position).createDate.length() - 3);
        }

        holder.price.setText("+" + list.get(position).price);
        holder.time.setText("你于" + str + "分成功转化了此项目");


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 keeps the caller's list object itself, so appending later pages also grows that
     * caller's list.
     */
    public void adddate(List<GetForwardDetailRsp.ListBean> list, int page) {
        if (page == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, price;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }
    }

}
