/*
 * Shows video search results as rows with a cover image, the video note and the uploader name, and
 * opens the player when a row is tapped. Pages arrive through adddate. Each tap hands the player
 * the whole current list plus the tapped index, so playback can move between results. One shared
 * timestamp throttles taps across all rows.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.ViewHolder> {

    Activity context;
    List<GetVideoListRsp.ListBean> list;
    /**
     * Time of the last tap on any row, in milliseconds. 0 means no tap yet, which lets the first
     * tap through.
     */
    private long mLastClickTime = 0;

    public SearchResultListAdapter(Activity mcontext) {
        context = mcontext;
    }

    @Override
    public SearchResultListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reachresult_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchResultListAdapter.ViewHolder holder, final int position) {
        GlideUtils.loadImage(context, list.get(position).txVideoImage, holder.headimg);
        // Removes every literal "null" substring from the note text, e.g. "trip null" becomes
        // "trip ".
        holder.names.setText(TextUtils.isEmpty(list.get(position).videoNote) ? "" : list.get(position).videoNote.replace("null", ""));
        holder.nicename.setText(!TextUtils.isEmpty(list.get(position).videoUserName) ? list.get(position).videoUserName : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous one are ignored. The timestamp below is
                // updated even for ignored taps, so taps at 0, 600 and 1200 ms open the player
                // only once, because each gap is 600 ms.
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    Intent intent = new Intent(context, TCVodPlayerActivity.class);
                    // The list is sent as a Serializable extra, so the runtime list must implement
                    // Serializable or the cast fails. Pos is the index captured at bind time.
                    intent.putExtra("Bean", (Serializable) list);
                    intent.putExtra("Pos", position);
                    context.startActivity(intent);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 adopts newlist, and later pages append to it, so a page 1 call must come first.
     */
    public void adddate(List<GetVideoListRsp.ListBean> newlist, int pag) {
        if (pag == 1)
            list = newlist;
        else
            list.addAll(newlist);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView headimg;
        TextView names;
        TextView nicename;
        TextView text1;

        ViewHolder(View view) {
            super(view);
            headimg = (ImageView) view.findViewById(R.id.headimg);
            names = (TextView) view.findViewById(R.id.names);
            nicename = (TextView) view.findViewById(R.id.nicename);
            text1 = (TextView) view.findViewById(R.id.text1);
        }
    }
}
