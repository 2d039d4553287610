/*
 * Lists the open group-buy teams for a goods item. Each row shows the creator's first avatar, a
 * display name, the places still open and a live countdown to the team's end time. Tapping the
 * join button sends a user who is not logged in to LoginActivity and rejects ended or full teams
 * with a toast. Otherwise it passes the team id and groupNum to the GroupItemClickListener given
 * in the constructor. Data arrives through the two addDate overloads.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.CountDownTextView;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetGoodsItemDetailsRsp;
import com.fenrator.hhh.dvplayer.tools.CustomerViewUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GroupItemDetailAdapter extends RecyclerView.Adapter<GroupItemDetailAdapter.ViewHolder> {
    Activity context;

    GroupItemClickListener groupItemClickListener;

    /**
     * Starts as an empty list, so the append overload of addDate works before any page has been
     * set.
     */
    List<GetGoodsItemDetailsRsp.GroupsListBean> list = new ArrayList<>();

    /**
     * Avatars load at high priority, with the default head image as placeholder.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.dv_head)
            .priority(Priority.HIGH);

    public GroupItemDetailAdapter(Activity context, GroupItemClickListener groupItemClickListener) {
        this.context = context;
        this.groupItemClickListener = groupItemClickListener;
    }

    @Override
    public GroupItemDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupItemDetailAdapter.ViewHolder holder, final int position) {
        // Only the first of userHeadImgs is shown. The placeholder is shown when the list is null
        // or empty or its first path is blank.
        if (list.get(position).userHeadImgs != null && !list.get(position).userHeadImgs.isEmpty() && !StringUtils.isEmpty(list.get(position).userHeadImgs.get(0))) {
            Glide.with(context).load(("http://images.example/" + list.get(position).userHeadImgs.get(0))).apply(options).into(holder.userImg1);
        } else {
            // Clearing first cancels any load still pending on this recycled ImageView, so an
            // earlier row's avatar cannot land on top of the default head image.
            Glide.with(context).clear(holder.userImg1);
            holder.userImg1.setImageResource(R.drawable.dv_head);
        }
        // A non-blank userName is used as it is. Without one, the name is 用户 plus the last four
        // characters of account, so account abcdefg gives 用户defg. With no creator info at all it
        // is just 用户.
        String name;
        if (list.get(position).crateUserInfo != null && !StringUtils.isEmptyNew(list.get(position).crateUserInfo.userName)) {
            if (list.get(position).crateUserInfo.userName.length() > 4) {
                name = list.get(position).crateUserInfo.userName;
            } else {
                name = list.get(position).crateUserInfo.userName;
            }
        } else if (list.get(position).crateUserInfo != null) {
            name = "用户" + list.get(position).crateUserInfo.account.substring(list.get(position).crateUserInfo.account.length() - 4);
        } else {
            name = "用户";
        }
        holder.userName1.setText(name);
        // surplus is a string shown with a 人 suffix, and it is checked again when the button is
        // tapped.
        holder.person1.setText(list.get(position).surplus + "人");
        final long endTime = TimeUtil.getTimeStamp(list.get(position).endDate, "yyyy-MM-dd HH:mm:ss");
        final long nowTime=System.currentTimeMillis();
        // Remaining time in whole seconds, truncated, so an end 90,500 ms away gives 90 and an end
        // already past gives a negative value.
        long timeRemaining = (endTime -nowTime) / 1000;
        setCountDownView(holder.time1,timeRemaining);


        holder.groupBuying1.setText("去拼团");
        holder.groupBuying1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TCApplication.getInstance().getuserLogin() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The end check uses the clock at click time, so a team that expired while on
                    // screen is still turned away.
                    if (System.currentTimeMillis()>endTime) {
                        TostUtil.show("该团已结束");
                    } else {
                        // A blank surplus or the string 0 both count as a full team.
                        if (StringUtils.isEmptyNew(list.get(position).surplus) || "0".equals(list.get(position).surplus)) {
                            TostUtil.show("该团人数已经满啦");
                        } else {
                            groupItemClickListener.groupItemClick(list.get(position).id, list.get(position).groupNum);
                        }
                    }
                }

            }
        });


    }

    /**
     * Sets up the CountDownTextView and starts it, so every bind restarts the countdown on the
     * recycled view with the new remaining time. Each tick replaces the text with 还剩 and the
     * formatted time, styled at the view's time indexes through CustomerViewUtils.getMixedText.
     * The finish listener then sets the ending text.
     */
    private void setCountDownView(CountDownTextView countNowCountTime, Long timeRemaining) {
        countNowCountTime.setNormalText("倒计时控件").//设置开始前的普通文本
        setBeforeIndex(3).//设置变色的起始坐标
        setCountDownClickable(false).//设置倒计时期间不可点击
        setIsShowComplete(true).//设置倒计时结束后显示完成文本
        setShowFormatTime(true).//false显示数字
                setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
            @Override
            public void onTick(long millisUntilFinished, String formatTime, CountDownTextView countNowCountTime) {
                countNowCountTime.setText(CustomerViewUtils.getMixedText(context, "还剩 " + formatTime,
                        countNowCountTime.getTimeIndexes(), true)); //SpannableString
            }
        }).
                setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        countNowCountTime.setText("倒计时结束");
                    }
                });
        countNowCountTime.startCountDown(timeRemaining);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Appends to whatever list is current and never resets it, unlike page 1 of the paged
     * overload.
     */
    public void addDate(List<GetGoodsItemDetailsRsp.GroupsListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Page 1 takes the caller's list object itself in place of the initial ArrayList, and later
     * pages append to it, so page 1 must come first.
     */
    public void addDate(List<GetGoodsItemDetailsRsp.GroupsListBean> list, int page) {
        if (page == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName1, person1, groupBuying1;
        CircleImageView userImg1;
        CountDownTextView time1;

        ViewHolder(View itemView) {
            super(itemView);
            userName1 = itemView.findViewById(R.id.userName1);
            person1 = itemView.findViewById(R.id.person1);
            groupBuying1 = itemView.findViewById(R.id.groupBuying1);
            userImg1 = itemView.findViewById(R.id.userImg1);
            time1 = itemView.findViewById(R.id.time1);

        }
    }

    /**
     * Called only after the login, end-time and surplus checks in onBindViewHolder's click handler
     * pass, with the team id and groupNum.
     */
    public interface GroupItemClickListener {
        void groupItemClick(String FGoodsId, String groupNum);
    }
}
