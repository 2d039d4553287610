/*
 * Lists recommended items in two shapes, chosen per row by isItem. "0" rows read their image,
 * title and subtitle from the nested storeSku, and all other rows read them from the row itself.
 * Each filled row shows an image, title, formatted update time, subtitle and a share button, and
 * tapping the row opens a details screen with the row id. The share button needs a logged-in user
 * and a non-empty id. It then builds an image URL and, for "0" rows, a lowest price, and passes
 * them to the listener given at construction. Rows without storeSku or mainImg are cleared
 * instead, and adddate feeds the pages.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.business.TodpTuiJianItemDetailsActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityItemPushListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.List;

/**
 * 带货
 */

public class TodoListTuiJiangListAdapter extends RecyclerView.Adapter<TodoListTuiJiangListAdapter.ViewHolder> {

    private Context context;
    private List<GetCommunityItemPushListRsp.ListBean> list;
    /**
     * Lowest buyWay price found by the last share tap. All rows share it, and each "0" row tap
     * resets it first.
     */
    private String price = "";

    /**
     * Must be non-null, since every share tap on a filled row calls it directly.
     */
    private OnRecyclerItemShellClickListener listener;

    public TodoListTuiJiangListAdapter(Context context, OnRecyclerItemShellClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这是给每个条目进行填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_tuijian_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //这是把数据显示到条目上,根据位置获取数据源
        if ("0".equals(list.get(position).isItem)) {
            // A "0" row without storeSku has nothing to show, so it is cleared to stop a recycled
            // holder from keeping an earlier row's content.
            if (list.get(position).storeSku != null) {

                // Declared final so the click listener below can capture it.
                final String image;
                // When StringUtils reports images empty, that value is kept and no image is
                // loaded. Otherwise only the first comma-separated entry is used, e.g.
                // "a.jpg,b.jpg" gives "a.jpg", prefixed with the image host.
                if (StringUtils.isEmpty(list.get(position).storeSku.images)) {
                    image = list.get(position).storeSku.images;
                } else {
                    String[] strings = list.get(position).storeSku.images.split(",");
                    image = strings[0];
                    if (!StringUtils.isEmpty(image)) {
                        GlideUtils.loadRoundCircleImageNew(context, "http://admin.shop.example/" + image, holder.goodsImg, 6, true, true, false, false);
                    }
                }

                holder.title.setText(list.get(position).storeSku.title);

                holder.time.setText(TimeUtil.getTimeFormatString(list.get(position).updateDate));

                holder.msg.setText(list.get(position).storeSku.subTitle);

                // The button label is a fixed prefix followed by this row's commission.
                holder.shellBtu.setText("分享提取 ￥ " + list.get(position).commission);

                holder.shellBtu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a login, the tap opens the login screen and stops before
                        // anything is shared.
                        if (TCApplication.getInstance().getuserLogin() == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }

                        if (StringUtils.isEmptyNew(list.get(position).id)) {
                            TostUtil.show("商品信息不存在");
                            return;
                        }

                        // lowest price among the "name:price" entries of buyWay
                        price = "";
                        // Each non-empty entry is split at ":" and its second part is parsed as a
                        // number. For example, "a:12,b:9,c:10" first sets a to 12 and price to
                        // "12.0", then 9 lowers them to 9 and "9.0", and 10 changes nothing,
                        // leaving "9.0". An empty buyWay leaves price empty.
                        if (!StringUtils.isEmptyNew(list.get(position).buyWay)) {
                            String[] string = list.get(position).buyWay.split(",");
                            double a = 0.0;
                            for (int i = 0; i < string.length; i++) {
                                String bu = string[i];

                                if (!StringUtils.isEmptyNew(bu)) {
                                    double b = Double.valueOf(bu.split(":")[1]);

                                    if (a == 0.0) {
                                        a = b;
                                        price = String.valueOf(b);
                                    }
                                    if (a > b) {
                                        price = String.valueOf(b);
                                        a = b;
                                    }

                                }
                            }
                        }

                        // Uses the same image chosen at bind time, so an empty image gives an
                        // empty URL.
                        String tagerUrl = "";
                        if (!StringUtils.isEmpty(image)) {
                            tagerUrl = "http://admin.shop.example/" + image;
                        }

                        // Title and subTitle come from the row itself, not from storeSku, and are
                        // passed with isItem, id and the computed price.
                        listener.onItemShellClick(list.get(position).title, list.get(position).subTitle, tagerUrl
                                , list.get(position).isItem, list.get(position).id, price);
                    }
                });

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the details screen with the row id under "productId".
                        Intent intent = new Intent(context, TodpTuiJianItemDetailsActivity.class);
                        intent.putExtra("productId", list.get(position).id);
                        context.startActivity(intent);
                    }
                });
            } else {
                clearHolder(holder);
            }
        } else {
            // Non-"0" rows are filled only when isEmptyNew reports mainImg non-empty. Otherwise
            // the holder is cleared.
            if (!StringUtils.isEmptyNew(list.get(position).mainImg)) {

                final String image;

                if (StringUtils.isEmpty(list.get(position).mainImg)) {
                    image = list.get(position).mainImg;
                } else {
                    String[] strings = list.get(position).mainImg.split(",");
                    image = strings[0];
                    if (!StringUtils.isEmpty(image)) {
                        GlideUtils.loadRoundCircleImageNew(context, "http://admin.shop.example/" + image, holder.goodsImg, 6, true, true, false, false);
                    }
                }

                holder.title.setText(list.get(position).title);
                holder.time.setText(TimeUtil.getTimeFormatString(list.get(position).updateDate));
                holder.msg.setText(list.get(position).subTitle);

                // These rows show a fixed label instead of a commission.
                holder.shellBtu.setText("分享赚佣金");

                holder.shellBtu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TCApplication.getInstance().getuserLogin() == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }

                        if (StringUtils.isEmptyNew(list.get(position).id)) {
                            TostUtil.show("商品信息不存在");
                            return;
                        }
                        String tagerUrl = "";
                        if (!StringUtils.isEmpty(image)) {
                            tagerUrl = "http://admin.shop.example/" + image;
                        }

                        // Same call as for "0" rows, but with an empty price because no buyWay
                        // price is computed here.
                        listener.onItemShellClick(list.get(position).title, list.get(position).subTitle, tagerUrl
                                , list.get(position).isItem, list.get(position).id, "");
                    }
                });

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TodpTuiJianItemDetailsActivity.class);
                        intent.putExtra("productId", list.get(position).id);
                        context.startActivity(intent);
                    }
                });
            } else {
                clearHolder(holder);
            }
        }
    }

    /**
     * Resets every view and listener a recycled holder may carry and clears any Glide load into
     * the image, so an unfilled row shows nothing and ignores taps.
     */
    private void clearHolder(ViewHolder holder) {
        Glide.with(context).clear(holder.goodsImg);
        holder.title.setText("");
        holder.time.setText("");
        holder.msg.setText("");
        holder.shellBtu.setText("");
        holder.shellBtu.setOnClickListener(null);
        holder.layout.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        //这是获得数据源的长度
        return list != null ? list.size() : 0;
    }

    /**
     * Page 1 adopts newlist, and later pages append to it, so page 1 must arrive first. Every row
     * is then rebound.
     */
    public void adddate(List<GetCommunityItemPushListRsp.ListBean> newlist, int pag) {
        if (pag == 1)
            list = newlist;
        else
            list.addAll(newlist);

        notifyDataSetChanged();
    }

    /**
     * Arguments in order: title, subtitle, image URL or empty, the isItem code, the id, and the
     * lowest price or empty.
     */
    public interface OnRecyclerItemShellClickListener {
        void onItemShellClick(String name, String info, String headImag, String type, String productId, String price);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;
        TextView title;
        TextView time;
        TextView msg;
        TextView shellBtu;
        LinearLayout layout;

        ViewHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.layout);
            goodsImg = (ImageView) v.findViewById(R.id.goodsImg);
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            msg = (TextView) v.findViewById(R.id.msg);
            shellBtu = (TextView) v.findViewById(R.id.shellBtu);
        }
    }
}
