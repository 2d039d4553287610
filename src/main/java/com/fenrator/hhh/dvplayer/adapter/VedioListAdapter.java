/*
 * Shows a list of videos. Each cell has a cover sized from the screen width plus the uploader's
 * avatar, name and note. Tapping a cell opens the player with the whole list and the tapped index.
 * One shared timestamp throttles taps across all cells, and adddate replaces the data wholesale.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.List;

public class VedioListAdapter extends RecyclerView.Adapter<VedioListAdapter.MyViewHolder> {
    private Context context;
    private List<GetVideoListRsp.ListBean> list;
    private long mLastClickTime = 0;

    public VedioListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VedioListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这是给每个条目进行填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_videoitem_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        //这是获得数据源的长度
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //这是把数据显示到条目上,根据位置获取数据源
        ViewGroup.LayoutParams params = holder.imag.getLayoutParams();
        // Each cover is half the screen width wide and one third taller than it is wide, e.g. a
        // 1080-pixel screen gives 540 by 720. The params are set on every bind, so recycled
        // holders get the same size.
        int W = ScreenUtil.getScreenWidth(context) / 2;
        params.width = W;
        params.height = W + W / 3;
        holder.imag.setLayoutParams(params);
        GlideUtils.loadRoundCircleImage(context, list.get(position).txVideoImage, holder.imag);
        // The avatar path is appended to the fixed image host and loaded with the shared options
        // below.
        Glide.with(context).load("http://admin.shop.example/" + list.get(position).videoHeadImage).apply(options).into(holder.hreadimg);
        holder.text1.setText(list.get(position).videoUserName);
        holder.text2.setText(list.get(position).videoNote);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last tap are ignored, and every tap, ignored or not,
                // restarts the window. 0 marks that no tap has happened yet.
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    Intent intent = new Intent(context, TCVodPlayerActivity.class);
                    // The runtime list must be Serializable for this cast. The player gets the
                    // whole list and the index bound to this cell.
                    intent.putExtra("Bean", (Serializable) list);
                    intent.putExtra("Pos", position);
                    context.startActivity(intent);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Shared by all avatar loads: it crops to fill the view, shows a placeholder drawable until
     * the image loads, and asks for high priority. As a field initializer, it is set before any
     * bind.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.small)
            .priority(Priority.HIGH);

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imag;
        CircleImageView hreadimg;
        TextView text1;
        TextView text2;

        public MyViewHolder(View view) {
            super(view);
            imag = (ImageView) view.findViewById(R.id.imag);
            hreadimg = (CircleImageView) view.findViewById(R.id.hreadimg);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
        }
    }

    /**
     * Replaces the whole list and rebinds every cell, with no appending of pages.
     */
    public void adddate(List<GetVideoListRsp.ListBean> newlist) {
        list = newlist;
        notifyDataSetChanged();
    }
}
