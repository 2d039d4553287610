/*
 * Shows team member rows: a display name, a shortened registration time, a label for the member's
 * recommend type and an earnings amount. The list starts null and counts as empty until addDate is
 * first called with 1, which sets it. Later calls with other values append to that same list, and
 * every call redraws all rows.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetMyGrapListRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

import java.util.List;

/**
 * 团队成员adapter
 */
public class MyGropListAdapter extends RecyclerView.Adapter<MyGropListAdapter.ViewHolder> {

    List<GetMyGrapListRsp.MyGrapBean> list;

    Activity context;
    String type="1";



    public MyGropListAdapter(Activity activity) {
        context = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mygrop_list_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String userName = list.get(position).userName;
        String userAccount = list.get(position).userAccount;
        // A name that is empty or the literal text "null" falls back to the last four characters
        // of a non-empty account, so an 11-character account yields indexes 7 to 10; an account
        // shorter than four characters makes substring throw.
        if ((StringUtils.isEmpty(userName) || "null".equals(userName)) && !StringUtils.isEmpty(userAccount)) {
            int length = userAccount.length();
            userName = userAccount.substring(length - 4, length);
        }
        holder.text1.setText(userName);
        // Drops the final three characters of registerDate, so a 19-character value keeps its
        // first 16; registerDate must be non-null and at least three characters long.
        holder.text2.setText(list.get(position).registerDate.substring(0, list.get(position).registerDate.length() - 3));
        String recommendType = list.get(position).recommendType;
        String recommendTypeStr = "默认" + "身份";
        // Codes "1" to "4" map to fixed labels; an empty code or any other code keeps the default
        // label.
        if (!StringUtils.isEmpty(recommendType)) {
            recommendTypeStr = "默认" + "身份";
            if ("1".equals(recommendType)) {
                recommendTypeStr = "推客";
            }else if ("2".equals(recommendType)) {
                recommendTypeStr = "推商";
            } else if ("3".equals(recommendType)) {
                recommendTypeStr = "会员";
            } else if ("4".equals(recommendType)) {
                recommendTypeStr = "区县代理";
            }
        }
        holder.text3.setText(recommendTypeStr + "");
        holder.text4.setText(list.get(position).earningAmount);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * 添加数据
     *  @param ordermanagerlist 数据
     * @param i 0添加，1刷新
     */
    public void addDate(List<GetMyGrapListRsp.MyGrapBean> ordermanagerlist, int i) {
        // Any value other than 1 appends, which needs the list already set by an earlier call with
        // 1.
        if (i == 1) {
            list = ordermanagerlist;
        } else {
            list.addAll(ordermanagerlist);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text1,text2,text3,text4;

        ViewHolder(View itemView) {
            super(itemView);

            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);

        }
    }
}
