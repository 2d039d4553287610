/*
 * Drives the same add-tile picker grid, but keeps a single list of paths with no server ids.
 * notifyData installs the list; each bind sizes the cell to a quarter of the screen width, shows
 * either the trailing add tile or the item with a delete badge and an .mp4 video marker, and wires
 * the clicks. The delete badge removes the path locally and rebinds every cell, while image taps
 * go to the registered listener.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoChoiceAdapter extends RecyclerView.Adapter<PhotoChoiceAdapter.MyViewHolder> {
    RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Null until notifyData is called; getItemCount still reports 1 then, so the add tile appears
     * on its own.
     */
    private ArrayList<String> list;

    /**
     * Returns the live list, so removals made through the delete badge are visible to the caller.
     */
    public ArrayList<String> getList() {
        return list;
    }

    public PhotoChoiceAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_addgrid_picture_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Item count is the path count plus one for the trailing add tile, e.g. 2 paths give 3
        // cells.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenWidth(context) / 4;
        holder.img.setLayoutParams(layoutParams);
        // Index list.size() is the add tile, which hides both markers and shows the add_pic
        // drawable.
        if (list == null || position == list.size()) {
            holder.deletimg.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.add_pic).into(holder.img);
            holder.video.setVisibility(View.GONE);
        } else {
            holder.deletimg.setVisibility(View.VISIBLE);
            // Any path containing ".mp4" anywhere gets the video overlay.
            holder.video.setVisibility(list.get(position).contains(".mp4") ? View.VISIBLE : View.GONE);
            Glide.with(context).load(list.get(position)).apply(options).into(holder.img);
        }

        holder.deletimg.setOnClickListener(new View.OnClickListener() {//移除图片
            @Override
            public void onClick(View view) {
                // Removes by the position captured at bind; notifyDataSetChanged then rebinds
                // every cell, so each listener is set again with its new index.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {//点击图片
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the layout position at click time rather than the bound position.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void notifyData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img, deletimg, video;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            deletimg = itemView.findViewById(R.id.deletimg);
            video = itemView.findViewById(R.id.video);
        }
    }
}
