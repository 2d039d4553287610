/*
 * RecyclerView adapter for delivery addresses, filled page by page through adddate. Each row shows
 * the consignee name and phone, the area and street info joined by a space, and a default marker.
 * A tap on the row passes the address id to AresItemClickListener. The edit control starts
 * AddressActivity with extra type 2 and aresId set to that id.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.business.AddressActivity;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery address rows: consignee, phone, area and street, the default mark. A row tap reports
 * the address id; 编辑 opens AddressActivity to edit or delete it (type 2, "aresId").
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until the first adddate; getItemCount treats null as an empty list.
     */
    List<GetAddressListRsp.DataBean> list;
    private AresItemClickListener listener;

    public AddressListAdapter(Activity context, AresItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final GetAddressListRsp.DataBean bean = list.get(position);
        viewHolder.name.setText(bean.name);
        viewHolder.tel.setText(bean.tel);
        viewHolder.address.setText(bean.area + " " + bean.info);
        // Only the exact string "1" shows the marker; any other value, null included, hides it.
        viewHolder.isDefault.setVisibility("1".equals(bean.isDefault) ? View.VISIBLE : View.GONE);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.aresItemClick(bean.id);
            }
        });
        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("aresId", bean.id);
                // Started from the adapter's context, which the constructor takes as an Activity,
                // so no new-task flag is needed.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 replaces the rows, null clears them; a later page is appended.
     */
    public void adddate(List<GetAddressListRsp.DataBean> list, int page) {
        // Page 1, a null argument or an empty adapter replaces the rows, and a copy is stored so
        // later appends never write into the caller's list. For example, page 1 with 10 rows
        // stores a copy of 10, page 2 with 10 more makes 20, and a null list on any page clears
        // the rows to null. A later page that arrives while the rows are null is stored as the new
        // list instead of appended.
        if (page == 1 || list == null || this.list == null) {
            this.list = list == null ? null : new ArrayList<>(list);
        } else {
            this.list.addAll(list);
        }
        // A full refresh rebinds every row, including rows that only moved position.
        notifyDataSetChanged();
    }

    public interface AresItemClickListener {
        void aresItemClick(String aresId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, tel, address, isDefault, edit;
        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tel = itemView.findViewById(R.id.tel);
            address = itemView.findViewById(R.id.address);
            isDefault = itemView.findViewById(R.id.isDefault);
            edit = itemView.findViewById(R.id.edit);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
