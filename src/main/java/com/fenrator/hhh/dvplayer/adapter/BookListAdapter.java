/*
 * One adapter renders several kinds of notification rows, chosen by a type string: messages (0),
 * follows (1), likes (2), comments (3) and followed users (4). adddate sets the type together with
 * each page of data, so every row in the list is bound under the same type. Binding first fills
 * the avatar, name, title and time from common fields. Each type's case then overrides texts and
 * sets click targets that open a message, a profile, the business list or a comment screen, or
 * fetch a video and play it.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.book.MsgDetailActivity;
import com.fenrator.hhh.dvplayer.business.BusListActivity;
import com.fenrator.hhh.dvplayer.business.Pinglun2Activity;
import com.fenrator.hhh.dvplayer.business.PinglunActivity;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {


    private Context context;

    List<GetsystemListRsp.DataBean> list;
    /**
     * Selects which switch case binds every row, and each adddate call replaces it.
     */
    String type = "0";
    /**
     * options0 uses the message icon as its placeholder and serves type 0, while options uses a
     * small image and serves every other type.
     */
    RequestOptions options0 = new RequestOptions()
            .centerCrop().
                    placeholder(R.drawable.xiaoxi2_icon)
            .priority(Priority.HIGH);
    RequestOptions options = new RequestOptions()
            .centerCrop().
                    placeholder(R.drawable.small)
            .priority(Priority.HIGH);

    public BookListAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //头像
        Glide.with(context).load("http://static.example/" + list.get(position).headImg)
                .apply("0".equals(type) ? options0 : options).into(holder.ivAvatar);
        //用户名称
        holder.name.setText(TextUtils.isEmpty(list.get(position).userName) ? "系統" : list.get(position).userName.replace("null", ""));
        //文字
        holder.content.setText(TextUtils.isEmpty(list.get(position).infoTitle) ? "" : list.get(position).infoTitle);
        //时间
        holder.time.setText(TextUtils.isEmpty(list.get(position).sendDate) ? "" : TimeUtil.getTimeFormatText(list.get(position).sendDate));
        // The common fields above are set first, and each case then overwrites content and time as
        // needed. For example, type 1 replaces the title with fixed text and formats createDate
        // instead of sendDate. Since all rows share one type, each case sets the same listeners on
        // every row it binds.
        switch (type) {
            case "0":
                //消息
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives both the info id and the id of the read
                        // record.
                        Intent intent = new Intent(context, MsgDetailActivity.class);
                        intent.putExtra("ID", list.get(position).infoId);
                        intent.putExtra("READID", list.get(position).id);
                        context.startActivity(intent);
                    }
                });
                break;
            case "1":
                //关注了你
                holder.content.setText("关注了你");
                //时间
                holder.time.setText(TextUtils.isEmpty(list.get(position).createDate) ? "" : TimeUtil.getTimeFormatText(list.get(position).createDate));
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A follow row opens the follower's profile by userId.
                        Intent intent = new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID", list.get(position).userId);
                        context.startActivity(intent);
                    }
                });
                break;

            case "2":
                //赞
                if (!TextUtils.isEmpty(list.get(position).thumbType)) {
                    // A thumbType of "1" reads as a like on a business post, and any other
                    // non-empty value as a like on a work. An empty thumbType keeps the infoTitle
                    // set above.
                    holder.content.setText("1".equals(list.get(position).thumbType) ? "赞了你的商机" : "赞了你的作品");
                }
                //时间
                holder.time.setText(TextUtils.isEmpty(list.get(position).createDate) ? "" : TimeUtil.getTimeFormatText(list.get(position).createDate));
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Likes of type "1" open the business list. Other likes look up the video
                        // by bisId and open it in the player.
                        if ("1".equals(list.get(position).thumbType)) {
                            context.startActivity(new Intent(context, BusListActivity.class));
                        } else {
                            getvideoDate(list.get(position).bisId);
                        }
                    }
                });
                //个人主页
                holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID", list.get(position).userId);
                        context.startActivity(intent);
                    }
                });
                break;
            case "3":
                //评论了你的
                if (!TextUtils.isEmpty(list.get(position).commentType)) {
                    // A commentType of "1" reads as a comment on a business post, and any other
                    // non-empty value as a comment on a work. An empty commentType keeps the
                    // title.
                    holder.content.setText("1".equals(list.get(position).commentType) ? "评论了你的商机" : "评论了你的作品");
                }
                //时间
                holder.time.setText(TextUtils.isEmpty(list.get(position).createDate) ? "" : TimeUtil.getTimeFormatText(list.get(position).createDate));
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Business comments open PinglunActivity with POS set to -1, while other
                        // comments open Pinglun2Activity with only the id.
                        if ("1".equals(list.get(position).commentType)) {
                            Intent intent = new Intent(context, PinglunActivity.class);
                            intent.putExtra("ID", list.get(position).bisId);
                            intent.putExtra("POS", -1);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, Pinglun2Activity.class);
                            intent.putExtra("ID", list.get(position).bisId);
                            context.startActivity(intent);
                        }
                    }
                });
                //个人主页
                holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID", list.get(position).userId);
                        context.startActivity(intent);
                    }
                });
                break;
            // Followed-user rows replace the common avatar and name with the focus fields. As with
            // userName above, the literal text "null" is removed, so "nullAmy" shows as "Amy". An
            // empty name shows blank rather than the system label.
            case "4":
                //已关注
                //头像
                Glide.with(context).load("http://static.example/" + list.get(position).focusUserHeadImg)
                        .apply(options).into(holder.ivAvatar);
                //用户名称
                holder.name.setText(TextUtils.isEmpty(list.get(position).focusUserName) ? "" : list.get(position).focusUserName.replace("null", ""));
                //文字
                holder.content.setText("已关注");
                //时间
                holder.time.setText(TextUtils.isEmpty(list.get(position).createDate) ? "" : TimeUtil.getTimeFormatText(list.get(position).createDate));
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MainPageActivity.class);
                        // Opens the followed user's profile, using focusUserId rather than userId.
                        intent.putExtra("ID", list.get(position).focusUserId);
                        context.startActivity(intent);
                    }
                });
                break;
            // Any other type keeps only the common fields, and this switch sets no click listener
            // for it.
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * The type applies to the whole list, not just to this page. Page 1 replaces the list with the
     * caller's object, and other pages append to it, so they need page 1 first.
     */
    public void adddate(List<GetsystemListRsp.DataBean> list, int pageIndex, String type) {
        this.type = type;
        if (pageIndex == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the four views each row fills; they are looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //头像
        CircleImageView ivAvatar;
        //用户名称
        TextView name;
        //文字
        TextView content;
        //时间
        TextView time;


        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            name = view.findViewById(R.id.text1);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.tvTime);

        }
    }


    /**
     * 获取视频信息
     */
    private void getvideoDate(String videoId) {
        // Requests one video by id and sends the logged-in user's id, or an empty string when no
        // user is logged in. On success the single result is wrapped in a one-element list and
        // opened in the player at index 0. An empty response only shows the server's message.
        TCApplication.api
                .findVideoById(TCApplication.getInstance().getuserLogin() != null ?
                        TCApplication.getInstance().getuserLogin().id : "", videoId)
                .compose(RetrofitUtils.<GetVideoListRsp.ListBean>toMain())
                .subscribe(new BaseObserver<GetVideoListRsp.ListBean>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp.ListBean> rsp) {
                        TCApplication.logShowObj(rsp);
                        List<GetVideoListRsp.ListBean> videoList = new ArrayList<>();
                        videoList.add(rsp.data);
                        Intent intent = new Intent(context, TCVodPlayerActivity.class);
                        // The cast picks putExtra's Serializable overload, and the ArrayList
                        // itself is Serializable.
                        intent.putExtra("Bean", (Serializable) videoList);
                        intent.putExtra("Pos", 0);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp.ListBean> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });

    }
}
