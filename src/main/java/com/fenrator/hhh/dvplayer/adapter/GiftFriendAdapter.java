/*
 * Shows the atyDescribe text of each gift in the list passed to the constructor, one
 * gift_friend_item row per entry, with no image and no click handling.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetGiftRsp;

import java.util.List;

public class GiftFriendAdapter extends RecyclerView.Adapter<GiftFriendAdapter.ViewHolders> {

    private List<GetGiftRsp.Gift> mGifList;

    static class ViewHolders extends RecyclerView.ViewHolder {
        public ViewHolders(View itemView) {
            super(itemView);
        }
    }

    /**
     * The list is kept as given and must not be null, because getItemCount calls size() on it.
     */
    public GiftFriendAdapter(List<GetGiftRsp.Gift> gifList) {
        mGifList = gifList;
    }


    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_friend_item, parent, false);
        ViewHolders viewHolders = new ViewHolders(view);
        return viewHolders;
    }

    /**
     * The TextView is looked up on every bind, since the holder stores no view references.
     */
    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        TextView giftContent = (TextView) holder.itemView.findViewById(R.id.gift_content);
        giftContent.setText(mGifList.get(position).atyDescribe);
    }

    @Override
    public int getItemCount() {
        return mGifList.size();
    }
}
