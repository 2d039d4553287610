/*
 * Shows the user's videos as a grid of cover images sized from the screen width. Tapping a cover
 * starts TCVodPlayerActivity with the whole list and the tapped position. Tapping the delete icon
 * asks for confirmation, then calls the server and drops the entry from the list on success. The
 * list starts null and is set or extended through adddate.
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
import com.fenrator.hhh.dvplayer.dialog.Center2Dialog;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的视频Adapter
 */
public class MyVedioListAdapter extends RecyclerView.Adapter<MyVedioListAdapter.MyViewHolder> {

    private List<GetVideoListRsp.ListBean> list;
    /**
     * Time of the last cover tap on any row, shared by all rows; 0 means no tap yet.
     */
    private long mLastClickTime = 0;

    private Context context;
    int collectType = 0;

    /**
     * @param context 上下文
     */
    public MyVedioListAdapter(Context context,int collectType) {
        this.context = context;
        this.collectType = collectType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_myvedio_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.imag.getLayoutParams();
        // Each cover is a third of the screen wide and a third taller than it is wide: on a
        // 1080-pixel screen the width is 360 and the height 360 + 120 = 480.
        int width = ScreenUtil.getScreenWidth(context) / 3;
        layoutParams.width = width;
        layoutParams.height = (width + width / 3);
        holder.imag.setLayoutParams(layoutParams);

        GlideUtils.loadRoundCircleImage(context, list.get(position).txVideoImage, holder.imag);
        holder.imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000L) {
                    Intent intent = new Intent(context, TCVodPlayerActivity.class);
                    // The whole list goes into the intent with the tapped index, so the player
                    // gets every entry; the cast requires the held list object to be Serializable.
                    intent.putExtra("Bean",  (Serializable) list);
                    intent.putExtra("Pos", position);
                    intent.putExtra("MyVideo", 1);
                    intent.putExtra("videoType", list.get(position).videoType);
                    context.startActivity(intent);
                }
                // The stamp is updated on every tap, ignored ones included, so a run of taps each
                // under a second apart keeps being ignored; because the stamp is shared, a tap on
                // another cover counts too.
                mLastClickTime = System.currentTimeMillis();
            }
        });
        holder.deletimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Center2Dialog(context, "确认删除视频？",
                        new Center2Dialog.exitListener() {
                            @Override
                            public void exit(boolean b) {
                                delete(position);
                            }
                        }).show();


            }
        });
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    /**
     * 添加数据
     *  @param col 数据
     * @param type 0添加，1刷新
     */
    public void adddate(List<GetVideoListRsp.ListBean> col, int type) {
        // A type of 1 replaces the held list with col; any other value appends col to the held
        // list, which must already be set, and every call redraws all rows.
        if (type == 1) {
            list = col;
        } else {
            list.addAll(col);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imag, deletimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            imag = itemView.findViewById(R.id.imag);
            deletimg = itemView.findViewById(R.id.deletimg);

        }
    }

    /**
     * 删除视频
     *
     * @param pos 位置
     */
    private void delete(final int pos) {
        // The entry is read at call time from the position captured when the row was bound.
        final GetVideoListRsp.ListBean item = list.get(pos);
        // The request is keyed by the entry's videoId. On success, remove drops the first element
        // equal to that entry object rather than an index, so rows shifted while the request runs
        // do not change which entry goes.
        TCApplication.api.deleteVideo(item.videoId).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> t) {
                        TCApplication.logShowObj(t);
                        TostUtil.show(t.message);
                        list.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> t) {
                        // An empty response only shows the server message; the list stays as it
                        // was.
                        TostUtil.show(t.message);
                    }
                });
    }


}
