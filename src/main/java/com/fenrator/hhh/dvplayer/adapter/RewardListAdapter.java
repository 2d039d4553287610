/*
 * Binds GetAdmireListRsp entries into rows that show a name or title, a signed amount, an optional
 * ID and a creation date. Callers push pages through adddate, which also sets the type string that
 * onBindViewHolder reads for every row, so adddate must run before any row is bound. Type "1" rows
 * read as deductions with a visible ID, type "2" rows use the title, and any other type uses the
 * user name with a plus sign.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetAdmireListRsp;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {

    Activity context;
    List<GetAdmireListRsp.DataBean> list;
    /**
     * One type code for the whole list. Each adddate call replaces it, and the next rebind applies
     * it to all rows, including rows from earlier pages.
     */
    String type;

    public RewardListAdapter(Activity mcontext) {
        context = mcontext;
    }

    @Override
    public RewardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RewardListAdapter.ViewHolder holder, int position) {
        if (type.equals("2")) {
            holder.text1.setText(TextUtils.isEmpty(list.get(position).title) ? "" : list.get(position).title);
        }else {
            holder.text1.setText(TextUtils.isEmpty(list.get(position).userName) ? "" : list.get(position).userName);
        }
        // Type "1" gives a minus prefix and any other type a plus, e.g. amount 5 with type "1"
        // reads "- 5".
        holder.text2.setText((type.equals("1") ? "- " : "+ ") + list.get(position).amount);
        if (type.equals("1")) {
            holder.ID.setText("ID: " +list.get(position).admireId);
            holder.ID.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the ID's space reserved in the row.
            holder.ID.setVisibility(View.INVISIBLE);
        }

        holder.time.setText(list.get(position).createDate + "");

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 adopts newlist itself, and later pages append to the list held from earlier calls, so
     * a page 1 call must come first. notifyDataSetChanged rebinds every row because type may have
     * changed.
     */
    public void adddate(List<GetAdmireListRsp.DataBean> newlist, int pag, String type) {
        this.type = type;
        if (pag == 1)
            list = newlist;
        else
            list.addAll(newlist);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView ID;
        TextView text1;
        TextView text2;

        ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            ID = (TextView) view.findViewById(R.id.ID);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
        }
    }
}
