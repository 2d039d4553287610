/*
 * Shows a fixed list of gift activities, each as a background image loaded from the image host
 * plus atyImg, with atyDescribe as its text. The list is given once in the constructor, and the
 * adapter has no method that changes it.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetGiftRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolders> {

    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<GetGiftRsp.Gift> mMyGiftList;

    static class ViewHolders extends RecyclerView.ViewHolder {
        public ViewHolders(View itemView) {
            super(itemView);
        }
    }

    public GiftAdapter(List<GetGiftRsp.Gift> myGiftList) {
        mMyGiftList = myGiftList;
    }


    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
        ViewHolders viewHolder = new ViewHolders(view);
        return viewHolder;
    }

    /**
     * Both views are found again on every bind because ViewHolders keeps no references, and
     * GlideUtils loads with the item view's own context.
     */
    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        ImageView bgImage = (ImageView) holder.itemView.findViewById(R.id.gift_bg_image);
        TextView giftContent = (TextView) holder.itemView.findViewById(R.id.gift_content);
        GlideUtils.loadImage(holder.itemView.getContext(),
                "http://images.example/" + mMyGiftList.get(position).atyImg, bgImage);
        giftContent.setText(mMyGiftList.get(position).atyDescribe);
    }

    @Override
    public int getItemCount() {
        return mMyGiftList.size();
    }


}
