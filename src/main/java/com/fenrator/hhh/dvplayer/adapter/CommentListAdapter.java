/*
 * Shows a video's comments in a RecyclerView, where each row holds the author's avatar, name,
 * formatted time and text, plus a nested, non-scrolling list of replies. The whole list is swapped
 * in by adddate; until then getItemCount reports zero and no row binds. Tapping the avatar opens
 * MainPageActivity for the author, and tapping the reply label hands the comment id to the
 * listener set through setOnItemClickListener. The delete icon shows only on rows whose
 * createUserId matches the logged-in user's id. It asks for confirmation and then calls delete,
 * which removes the row once the server answers.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.dialog.Center2Dialog;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoCommentListRsp;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    Activity context;
    List<GetVideoCommentListRsp.ListBean> list;

    /**
     * Shared by every avatar load. DiskCacheStrategy.NONE keeps avatars out of Glide's disk cache,
     * and the placeholder stays until the image arrives.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.small)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * The Activity serves Glide, starting MainPageActivity, the confirm dialog and the
     * BaseObserver used in delete.
     */
    public CommentListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The avatar URL is the fixed image host plus the stored relative path, and Glide is tied
        // to the Activity's lifecycle.
        Glide.with(context).load("http://images.example/" + list.get(position).userHeadImg).apply(options).into(holder.headimg);
        // Listeners are set again on every bind because holders are recycled, and each one keeps
        // the position this row was bound at.
        holder.headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainPageActivity.class);
                intent.putExtra("ID", list.get(position).createUserId);
                context.startActivity(intent);
            }
        });
        // Concatenating with an empty string turns a null userName into the text null instead of
        // passing null to setText.
        holder.name.setText("" + list.get(position).userName);
        holder.text1.setText(TimeUtil.getTimeFormatText(list.get(position).createDate));
        holder.content.setText(list.get(position).comment);

        //判断是否是自己发的评论
        if (list.get(position).createUserId.equals(TCApplication.getInstance().getuserLogin().id)) {
            holder.clear.setVisibility(View.VISIBLE);
        } else {
            holder.clear.setVisibility(View.GONE);
        }
        //删除自己发的评论
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's exitListener is what starts the delete request for this bound
                // position.
                new Center2Dialog(context, "确认删除评论？", new Center2Dialog.exitListener() {
                    @Override
                    public void exit(boolean ok) {
                        delete(position);
                    }
                }).show();
            }
        });

        //回复该评论
        holder.pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the reply label does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(list.get(position).commentId);
                }
            }
        });

        //楼中楼回复
        if (list.get(position).childComment != null && list.get(position).childComment.size() > 0) {
            holder.childrecyceview.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutl = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            // A fresh layout manager and adapter are made on each bind, so a recycled holder never
            // keeps the previous row's replies.
            holder.childrecyceview.setLayoutManager(layoutl);
            CommentList2Adapter adapter = new CommentList2Adapter(context, list.get(position).childComment);
            holder.childrecyceview.setAdapter(adapter);
        } else {
            holder.childrecyceview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Stays zero until adddate is first called, since list starts null.
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps the caller's list object itself, so a removal in delete changes the caller's list too,
     * and notifyDataSetChanged rebinds every visible row.
     */
    public void adddate(List<GetVideoCommentListRsp.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse these references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content, name, text1, pinglun;
        CircleImageView headimg;
        ImageView clear;
        RecyclerView childrecyceview;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            name = itemView.findViewById(R.id.name);
            text1 = itemView.findViewById(R.id.text1);
            headimg = itemView.findViewById(R.id.headimg);
            pinglun = itemView.findViewById(R.id.pinglun);
            clear = itemView.findViewById(R.id.clear);
            childrecyceview = itemView.findViewById(R.id.child_recyceview);
        }
    }

    /**
     * 回复评论的点击监听
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    /**
     * Each call replaces the previous listener, and a null one turns the reply taps off.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * 自定义的Item的Click接口
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(String commentId);
    }


    /**
     * The row is removed locally only after the server confirms. The entry is read at the bound
     * position before the request, and that entry, not the position, is removed afterwards.
     */
    private void delete(final int pos) {
        final GetVideoCommentListRsp.ListBean item = list.get(pos);
        // The request carries only the comment id, and only onHandleSuccess touches the list,
        // while onHandleEmpty just shows the server's message.
        TCApplication.api.deleteCommon(item.commentId)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> entity) {
                        TCApplication.logShowObj(entity);
                        TostUtil.show(entity.message);
                        // Removing by object rather than index still takes out the right entry if
                        // the list has shifted, and does nothing if the entry is already gone.
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> entity) {
                        TostUtil.show(entity.message);
                    }
                });

    }

}
