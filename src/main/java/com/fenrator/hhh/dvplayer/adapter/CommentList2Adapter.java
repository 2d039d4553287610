/*
 * Renders the second-level replies under a comment. Each row shows an avatar that opens the
 * author's profile, a name, a relative time and the text, and the delete icon appears only on the
 * logged-in user's own replies. Tapping delete opens a confirmation dialog whose callback calls
 * delete, which removes the reply on the server and then drops it from the list held here. That
 * list is the object passed to the constructor, so removals change the caller's list too.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Intent;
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

/**
 * 二级评论的适配器
 */
public class CommentList2Adapter extends RecyclerView.Adapter<CommentList2Adapter.ViewHolder> {


    List<GetVideoCommentListRsp.ListBean.ChildCommentBean> list;
    Activity context;

    /**
     * Disk caching is off for these avatars, so each load is served from memory or fetched again.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.small)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    public CommentList2Adapter(Activity context, List<GetVideoCommentListRsp.ListBean.ChildCommentBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_list_item2, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load("http://static.example/" + list.get(position).userHeadImg).apply(options).into(holder.headimg);
        //个人主页
        holder.headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPageActivity.class);
                // Tapping the avatar opens the profile of the reply's creator.
                intent.putExtra("ID", list.get(position).createUserId);
                context.startActivity(intent);
            }
        });
        // Concatenating with an empty string turns a null userName into the text "null" rather
        // than failing.
        holder.name.setText("" + list.get(position).userName);
        holder.text1.setText(TimeUtil.getTimeFormatText(list.get(position).createDate));
        holder.content.setText(list.get(position).comment);
        // Only the author of the reply sees the delete icon, and GONE also frees its space. Both
        // branches are needed because a recycled row keeps its last visibility.
        if (list.get(position).createUserId.equals(TCApplication.getInstance().getuserLogin().id)) {
            holder.clear.setVisibility(View.VISIBLE);
        } else {
            holder.clear.setVisibility(View.GONE);
        }
        // The listener is set on every row, but only rows whose icon is visible can be tapped.
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the dialog calls back, delete runs with the position captured at this bind.
                new Center2Dialog(context, "确认删除评论？", new Center2Dialog.exitListener() {
                    @Override
                    public void exit(boolean flag) {
                        delete(position);
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Deletes by commentId on the server. The entry at pos, the index captured when the row was
     * bound, is read first and that entry is removed locally only after success.
     */
    private void delete(final int pos) {
        final GetVideoCommentListRsp.ListBean.ChildCommentBean item = list.get(pos);
        TCApplication.api
                .deleteCommon(item.commentId)
                .compose(RetrofitUtils.<GetObjectRsp>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // notifyDataSetChanged rebinds every row, so the rows that remain capture
                        // their new positions.
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // On an empty response the server's message is shown and the list is left
                        // unchanged.
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Finds the five child views once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        //头像
        CircleImageView headimg;
        //用户名称
        TextView name;
        //发布时间
        TextView text1;
        //评论的详情
        TextView content;
        //删除评论
        ImageView clear;

        ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            name = view.findViewById(R.id.name);
            text1 = view.findViewById(R.id.text1);
            clear = view.findViewById(R.id.clear);
            headimg = view.findViewById(R.id.headimg);

        }
    }

}
