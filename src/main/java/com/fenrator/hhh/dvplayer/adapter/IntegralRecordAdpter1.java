/*
 * RecyclerView adapter for the same point records: it inflates item_integral_record rows and lets
 * Butter Knife bind their text views in the holder constructor. The held list is read on every
 * bind and count, and adddate either swaps it out or appends to it, then redraws every row.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordAdpter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integral.Recording> list;
    private Context context;

    /**
     * The list must be non-null, since getItemCount calls size on it without a check.
     */
    public IntegralRecordAdpter1(Activity context, ArrayList<Integral.Recording> list) {
        this.context = context;
        this.list = list;
    }

    public void IntegralRecordAdpter1(Context context, List<Integral.Recording> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, leaving the RecyclerView to add the row.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder mholder = (RecordViewHolder) holder;
        mholder.tvSource.setText(list.get(position).mRoorIn);
        mholder.tvDate.setText(list.get(position).mRecordDate);
        mholder.tvNumb.setText("+ " + list.get(position).addTuPiao);
    }

    /**
     * An i of 1 replaces the held list with the new one; any other value appends into the held
     * list, so a list object a caller passed in earlier grows too.
     */
    public void adddate(List<Integral.Recording> mingxilist, int i) {
        if (i==1){
            list = mingxilist;
        }else {
            list.addAll(mingxilist);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_numb)
        TextView tvNumb;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
