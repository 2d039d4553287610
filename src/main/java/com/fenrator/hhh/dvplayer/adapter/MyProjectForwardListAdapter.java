/*
 * Lists the user's forwarded products, each row showing the product image and title with forward
 * count, conversion count and total commission. Tapping a row opens MyProjectForwardDetailActivity
 * for that product. The list starts null, giving zero rows, until adddate is called with 1; other
 * values append to the held list, and each call redraws every row.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.project.MyProjectForwardDetailActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectTwoItem;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;

import java.util.List;

/**
 * 我的项目转发Adapter
 */
public class MyProjectForwardListAdapter extends RecyclerView.Adapter<MyProjectForwardListAdapter.ViewHolder> {


    List<GetMyProjectTwoItem.ListBean> list;

    private Context context;


    public MyProjectForwardListAdapter(Activity activity) {
        context = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_project_list_two, parent, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // product is captured as final, so the click listener opens the product the row was bound
        // with, not whatever that position holds later; a null product makes the following lines
        // throw.
        final GetMyProjectTwoItem.ListBean.ProductBean product = list.get(position).product;

        // The image path is relative to a fixed host prefix, so mainImg is appended directly to
        // it.
        GlideUtils.loadImage(context, "http://admin.example/" + product.mainImg,
                holder.goodsImg);

        holder.goodsTitle.setText(product.title);
        holder.num.setText("转发："+list.get(position).num + "次");
        holder.success.setText("转化："+list.get(position).success + "人");
        holder.price.setText("获得总佣金: " + list.get(position).price + "元");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the Activity given to the constructor, so startActivity works without
                // adding a new-task flag.
                Intent mIntent = new Intent(context, MyProjectForwardDetailActivity.class);
                mIntent.putExtra("PRODUCT_ID", product.id);
                context.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }



    public void adddate(List<GetMyProjectTwoItem.ListBean> iteamlist, int i) {
        // Appending with a value other than 1 needs a list set by an earlier call with 1.
        if (i == 1) {
            list = iteamlist;
        } else {
            list.addAll(iteamlist);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;
        TextView goodsTitle, num, success, price;
        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goodsImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            layout = itemView.findViewById(R.id.layout);
            num = itemView.findViewById(R.id.num);
            success = itemView.findViewById(R.id.success);
            price = itemView.findViewById(R.id.price);

        }
    }
}
