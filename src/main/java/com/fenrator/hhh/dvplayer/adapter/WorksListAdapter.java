/*
 * Shows a paged list of video thumbnails and opens the player for a tapped item. Pages arrive
 * through adddate, which replaces the list on page 1 and appends to it on later pages. Each bind
 * sizes the thumbnail from the screen width and adds a click listener. A tap that passes the
 * one-second guard fetches the full record by videoId. On success it starts TCVodPlayerActivity
 * with a one-item list and the adapter's collectType.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorksListAdapter extends RecyclerView.Adapter<WorksListAdapter.MyViewHolder> {
    private Context context;
    private List<GetVideoListRsp.ListBean> list;
    /**
     * One timestamp shared by every item, so a tap on any item blocks taps on all items for the
     * next second; 0 means no tap yet.
     */
    private long mLastClickTime = 0;
    /**
     * Passed unchanged to the player as the "collectType" extra.
     */
    int collectType=0;

    public WorksListAdapter(Context context,int collectType) {
        this.context = context;
        this.collectType=collectType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {
        //动态修改ImageView的宽度高度
        ViewGroup.LayoutParams linearParams = holder.imag.getLayoutParams();
        // Integer math: on a 1080-pixel-wide screen this gives width 360, and the next line gives
        // height 360 + 120 = 480, a 3:4 shape.
        linearParams.width = ScreenUtil.getScreenWidth(context) / 3;
        linearParams.height = linearParams.width + linearParams.width / 3;
        holder.imag.setLayoutParams(linearParams);
        GlideUtils.loadRoundCircleImage(context, list.get(position).txVideoImage, holder.imag);
        //给itemView加监听防止双击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp below is updated even when a tap is ignored, so a run of taps each
                // under 1000 ms apart keeps being ignored after the first.
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                    getvideoDate(list.get(position).videoId);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first adddate the list is null, and the adapter reports no items.
        return list != null ? list.size() : 0;
   }

    /**
     * Page 1 keeps the caller's list object itself, and later pages addAll into that same object.
     * A later page therefore needs an earlier page-1 call, or there is no list to append to.
     */
    public void adddate(List<GetVideoListRsp.ListBean> list, int pageIndex) {
        if (pageIndex == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imag;

        public MyViewHolder(View view) {
            super(view);
            imag = (ImageView) view.findViewById(R.id.imag);
        }
    }

    private void getvideoDate(String videoId) {
        // Sends the logged-in user's id, or an empty string when no user is logged in.
        TCApplication.api.findVideoById(TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"", videoId).compose(RetrofitUtils.<GetVideoListRsp.ListBean>toMain())
                .subscribe(new BaseObserver<GetVideoListRsp.ListBean>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp.ListBean> rsp) {
                        TCApplication.logShowObj(rsp);
                        // Wraps the single fetched record in a list and passes position 0, so the
                        // player opens with this video as its only entry.
                        List<GetVideoListRsp.ListBean> videolist=new ArrayList<>();
                        videolist.add(rsp.data);
                        Intent playintent=new Intent(context, TCVodPlayerActivity.class);
                        playintent.putExtra("Bean",(Serializable)videolist);
                        playintent.putExtra("Pos",0);
                        playintent.putExtra("collectType", collectType);
                        context.startActivity(playintent);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp.ListBean> rsp) {
                        // An empty response starts no player and only shows the server's message.
                        TostUtil.show(rsp.message);
                    }

                });

    }
}
