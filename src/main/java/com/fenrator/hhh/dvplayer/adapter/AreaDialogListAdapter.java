/*
 * RecyclerView adapter that lists one set of areas by name. A tap on a row's name reports the area
 * id, the name and the row position to an optional listener. adddate swaps in a whole new list on
 * each call; there is no paging.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetAreaRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the area pickers (province, city or district): the area names; a tap reports the
 * area's id, its name and the row's position.
 */
public class AreaDialogListAdapter extends RecyclerView.Adapter<AreaDialogListAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null: it starts empty and adddate substitutes an empty list for null, so getItemCount
     * needs no check.
     */
    private List<GetAreaRsp> list = new ArrayList<>();
    private OnRecyclerItemClickListener listener;

    public AreaDialogListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given areas; null clears the list. */
    public void adddate(List<GetAreaRsp> data) {
        // The given list is kept by reference, so later changes the caller makes to it appear on
        // the next bind.
        list = data != null ? data : new ArrayList<GetAreaRsp>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_dialog_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final GetAreaRsp area = list.get(position);
        viewHolder.name.setText(area.areaName);
        // Only the name view takes the tap, not the whole row.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is captured at bind time; it stays correct because adddate
                    // replaces the list and rebinds every row.
                    listener.onItemClick(area.id, area.areaName, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(String areaId, String name, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
