/*
 * Shows the home video feed, one row per video with the uploader's avatar, the name, the cover
 * image, and the notes. Pages of ListBean come in through adddate. Taps go through a debounce
 * timestamp shared by every row and view. A tap on the name or avatar fetches the video by id and
 * opens the uploader's main page. A tap anywhere else on the row fetches the same video and opens
 * it in the player. Both fetches call findVideoById with the logged-in user's id, or an empty
 * string when no user is logged in, and show the server message when the response is empty.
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
import com.fenrator.hhh.dvplayer.UiView.RoundImageView;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until the first adddate call, and getItemCount reports 0 until then.
     */
    List<GetVideoListRsp.ListBean> list;

    public interface OnRecyclerItemClickListener {
        public void onItemClick(String id);
    }


    private OnRecyclerItemClickListener mOnItemClickListener;

    /**
     * Shared across all rows and all three tap targets, so a tap on another row within a second is
     * also dropped. Zero means no tap has happened yet.
     */
    private long mLastClickTime = 0;

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's own context and uses the parent only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The avatar path from headImg is appended to a fixed host prefix, while the cover URL is
        // used exactly as given.
        GlideUtils.loadImage(context, "http://admin.example/" + list.get(position).headImg,
                holder.ivAvatar);

        // Null or empty names become "" so a recycled row does not keep the previous text.
        holder.text1.setText(TextUtils.isEmpty(list.get(position).userName) ? "" : list.get(position).userName);
        GlideUtils.loadImage(context, list.get(position).txVideoImage, holder.imag);
        holder.text2.setText(!TextUtils.isEmpty(list.get(position).notes) ? list.get(position).notes : "");
        // Binding writes notes into videoNote on the bean, so only rows that have been bound at
        // least once carry that copy.
        list.get(position).videoNote = list.get(position).notes;

        // Taps within one second of the previous one are ignored
        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp moves on every tap, including ignored ones. For example, a tap at
                // 5000 ms fires, one at 5800 is dropped, and one at 6500 is also dropped because
                // only 700 ms have passed since the last tap.
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    getvideoDate2(list.get(position).videoId);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    getvideoDate2(list.get(position).videoId);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });

        // The row body opens the player, while the name and avatar go to the uploader's page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    getvideoDate(list.get(position).videoId);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });

    }


    // Page 1 replaces the data, later pages are appended
    public void adddate(List<GetVideoListRsp.ListBean> list, int pagecount) {
        // Page 1 stores the caller's list reference, and later pages are added into that same
        // object.
        if (pagecount == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView text1, text2;
        RoundImageView imag;

        /**
         * Caches the avatar, the cover, and the two text views of one feed row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            text1 = itemView.findViewById(R.id.text1);
            imag = itemView.findViewById(R.id.imag);
            text2 = itemView.findViewById(R.id.text2);
        }
    }

    /**
     * Stores the listener given by the caller.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    // Loads the video and opens it in the player
    private void getvideoDate(String videoId) {

        TCApplication.api.findVideoById(null != TCApplication.getInstance().getuserLogin() ? TCApplication.getInstance().getuserLogin().id : "", videoId)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp.ListBean>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp.ListBean> p) {
                        TCApplication.logShowObj(p);
                        // The player takes a list and a start index, so the single fetched video
                        // is wrapped in a one-element list and opened at index 0. The extra needs
                        // the bean to be serializable.
                        List<GetVideoListRsp.ListBean> list = new ArrayList<>();
                        list.add(p.data);
                        Intent intent = new Intent(context, TCVodPlayerActivity.class);
                        intent.putExtra("Bean", (Serializable) list);
                        intent.putExtra("Pos", 0);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp.ListBean> p) {
                        TostUtil.show(p.message);
                    }
                });
    }

    // Loads the video and opens its uploader's main page
    private void getvideoDate2(String videoId) {

        TCApplication.api.findVideoById(null != TCApplication.getInstance().getuserLogin() ? TCApplication.getInstance().getuserLogin().id : "", videoId)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp.ListBean>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp.ListBean> p) {
                        TCApplication.logShowObj(p);
                        // Opens the uploader's page with the uploader id, the video id and
                        // focusId, all taken from the fresh server copy rather than the list row.
                        Intent intent = new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID", p.data.videoUserId);
                        intent.putExtra("videoId", p.data.videoId);
                        intent.putExtra("focusId", p.data.focusId);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp.ListBean> p) {
                        TostUtil.show(p.message);
                    }
                });

    }

}
