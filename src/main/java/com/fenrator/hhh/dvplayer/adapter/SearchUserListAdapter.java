/*
 * RecyclerView adapter for user search results, filled page by page through adddate. Each row
 * loads the avatar from headImg appended to a fixed host prefix and shows the user name and
 * remark. A tap opens MainPageActivity with the user's id in extra ID.
 */
package com.fenrator.hhh.dvplayer.adapter;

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
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;

import java.util.List;

/**
 * Users found by a search; a tap opens that user's main page.
 */
public class SearchUserListAdapter extends RecyclerView.Adapter<SearchUserListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until the first adddate. Page 1 stores the caller's list itself, and later pages append
     * into that same list.
     */
    private List<GetsystemListRsp.DataBean> list;

    public SearchUserListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.loadImage(context, "http://admin.example/" + list.get(position).headImg, holder.ivAvatar);
        // TextUtils.isEmpty treats null and "" alike, so both show as a blank line.
        holder.text1.setText(TextUtils.isEmpty(list.get(position).userName) ? "" : list.get(position).userName);
        holder.text2.setText(TextUtils.isEmpty(list.get(position).userRemark) ? "" : list.get(position).userRemark);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainPageActivity.class);
                // The list is read again at click time, so the id comes from whatever item sits at
                // this position when the row is tapped.
                intent.putExtra("ID", list.get(position).userId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 replaces the list (null empties it), later pages are appended.
     */
    public void adddate(List<GetsystemListRsp.DataBean> newlist, int page) {
        // For example, page 1 with 20 users shows 20, and page 2 with 20 more makes 40; a page
        // that arrives while list is null is stored as if it were page 1.
        if (page == 1 || list == null) {
            list = newlist;
        } else {
            list.addAll(newlist);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView text1, text2;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }
}
