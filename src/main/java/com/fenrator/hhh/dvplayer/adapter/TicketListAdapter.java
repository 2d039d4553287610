/*
 * Shows coupons to pick from: each row shows price, title, usage notes and validity date. Tapping
 * a row returns that coupon to whoever started the host activity, then closes it. adddate replaces
 * the list whole, with no paging.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetCouponRsp;

import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.ViewHolder> {

    Activity context;
    List<GetCouponRsp.DataBean> list;

    public TicketListAdapter(Activity mcontext) {
        context = mcontext;
    }

    @Override
    public TicketListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TicketListAdapter.ViewHolder holder, final int position) {
        // The amount follows a yuan sign. Title, instruction and date are shown as given, with
        // fixed label prefixes on the last two.
        holder.price.setText("¥" + list.get(position).amount);
        holder.text1.setText(list.get(position).title);
        holder.text2.setText("使用说明：" + list.get(position).instruction);
        holder.text3.setText("有效日期：" + list.get(position).validityDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result intent carries ticketId, the title under the key "result", and
                // amount. The caller must read these keys when it receives the result.
                Intent intent=new Intent();
                intent.putExtra("ticketId",list.get(position).couponId);
                intent.putExtra("result",list.get(position).title);
                intent.putExtra("amount",list.get(position).amount);
                // The result is set before finish so that it is delivered. It only reaches a
                // caller that started this activity for a result.
                context.setResult(Activity.RESULT_OK,intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Each call replaces the whole list, so pages are not accumulated.
     */
    public void adddate(List<GetCouponRsp.DataBean> newlist) {
        list = newlist;
        notifyDataSetChanged();
    }

    private OnRecyclerItemClickListener mOnItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onItemClick(String mtype, String title);
    }

    public void setOnItemClickListener (OnRecyclerItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        TextView price;
        TextView text2;
        TextView text3;

        ViewHolder(View view) {
            super(view);
            price = (TextView) view.findViewById(R.id.price);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
            text3 = (TextView) view.findViewById(R.id.text3);
        }
    }
}
