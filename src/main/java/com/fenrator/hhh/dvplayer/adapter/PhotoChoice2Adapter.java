/*
 * Backs a picker grid of photos and videos whose last cell is an add tile, keeping two parallel
 * lists: paths or URLs in list and server ids in ids at matching indices. notifyData installs both
 * lists, and binding sizes each cell to a quarter of the screen width and shows a delete badge and
 * a video marker for .mp4 entries. Deleting an entry with a non-empty id goes through delete,
 * which calls the server and removes the pair only after success; entries without an id are
 * removed locally at once. Taps on the image, the add tile included, go to the registered listener
 * with the layout position.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoChoice2Adapter extends RecyclerView.Adapter<PhotoChoice2Adapter.MyViewHolder> {
    /**
     * Shared Glide options for thumbnails: center-cropped and loaded at high priority.
     */
    RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * ids runs parallel to list, the same index for the same item; an empty id marks an item that
     * has no server copy.
     */
    private ArrayList<String> list, ids;

    /**
     * Returns the live list rather than a copy, so the caller sees later deletions.
     */
    public ArrayList<String> getList() {
        return list;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public PhotoChoice2Adapter(Context context) {
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_addgrid_picture_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the trailing add tile; with no list the grid holds only that tile,
        // e.g. 3 items give a count of 4.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        // Cells are a quarter of the screen width tall, e.g. a 1080 px wide screen gives 270 px
        // cells.
        layoutParams.height = ScreenUtil.getScreenWidth(context) / 4;
        holder.img.setLayoutParams(layoutParams);
        // The cell at index list.size() is the add tile, so it hides the delete and video markers
        // and shows the add_pic drawable.
        if (list == null || position == list.size()) {
            holder.deletimg.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.add_pic).into(holder.img);
            holder.video.setVisibility(View.GONE);
        } else {
            holder.deletimg.setVisibility(View.VISIBLE);
            // Any path containing ".mp4" anywhere is treated as a video and shows the overlay.
            holder.video.setVisibility(list.get(position).contains(".mp4") ? View.VISIBLE : View.GONE);
            Glide.with(context).load(list.get(position)).apply(options).into(holder.img);
        }

        holder.deletimg.setOnClickListener(new View.OnClickListener() {//移除图片
            @Override
            public void onClick(View view) {
                // With ids present, a non-empty id means the item exists on the server and is
                // deleted there first; an empty id means it was only picked locally, so both
                // parallel entries are dropped together to keep the indices aligned.
                if (null != ids && ids.size() > 0) {//已经上传了
                    if (!TextUtils.isEmpty(ids.get(position))) {
                        delete(position);
                    } else {
                        list.remove(position);
                        ids.remove(position);
                        notifyDataSetChanged();
                    }
                } else {
                    // Without ids only the path list is kept, so only the path is removed.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {//点击图片
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition is read at click time, so it reflects the current layout
                    // rather than the position captured at bind time.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void notifyData(ArrayList<String> list, ArrayList<String> ids) {
        this.list = list;
        this.ids = ids;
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

    /**
     * Sends the delete request for the id at pos and changes the lists only in the success
     * callback.
     */
    private void delete(final int pos) {
        final String id = ids.get(pos);
        TCApplication.api.deleteImage(id).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(context) {//删除图片
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                // The id is looked up again instead of reusing pos, because the lists may have
                // changed while the request was running; if the id is no longer there, nothing is
                // removed.
                int i = ids.indexOf(id);
                if (i >= 0) {
                    list.remove(i);
                    ids.remove(i);
                    notifyDataSetChanged();
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBeanRsp) {
                // In the empty-response callback the server message is shown as a toast and both
                // lists are left as they were.
                TostUtil.show(baseBeanRsp.message);
            }
        });
    }
}
