/*
 * Lists the user's published items and lets the user delete them or open their details. Each row
 * shows the first image, title, publish day, income and order count, with the order block shown
 * only when isItem is "0". Tapping a row opens MyProjectDetailOneActivity for goods entries and
 * shows a waiting notice for other entries. The delete button opens a confirm dialog whose
 * callback calls delete, which asks the server to remove the item and, on success, removes the row
 * by id and redraws. The list starts null and is set or extended through adddate.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.dialog.MyProjectDelProductDialog;
import com.fenrator.hhh.dvplayer.me.project.MyProjectDetailOneActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectOneItem;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的项目Adapter
 */
public class MyProjectListOneAdapter extends RecyclerView.Adapter<MyProjectListOneAdapter.ViewHolder> {

    String type = "0";

    /**
     * Null until adddate is first called with 1; getItemCount reports zero meanwhile.
     */
    List<GetMyProjectOneItem.ListBean> list;

    private Context context;
    /**
     * Holds the most recently opened delete dialog; each tap on a delete button replaces it, and
     * the click callback reads this field when it fires.
     */
    MyProjectDelProductDialog dialog;


    public MyProjectListOneAdapter(Activity activity) {
        context = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_project_list_one, parent, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // mainImg may hold comma-separated paths; only the first is loaded, after the fixed host
        // prefix, and only when neither the field nor that first entry is empty.
        if (!StringUtils.isEmptyNew(list.get(position).mainImg)) {

            String[] strings = list.get(position).mainImg.split(",");
            if (!StringUtils.isEmptyNew(strings[0])) {
                GlideUtils.loadImage(context, "http://admin.example/" + strings[0],
                        holder.goodsImg);
            }
        }


        holder.goodsTitle.setText(list.get(position).title);
        // Keeps the first ten characters of createDate, so createDate must be at least ten
        // characters long or substring throws.
        holder.time.setText(list.get(position).createDate.substring(0, 10) + "   " + "发布成功");
        holder.amount.setText("总收入：" + list.get(position).orderSumPrice + "元");
        holder.orderNum.setText("已成交：" + list.get(position).orderPayment + "单");

        String groupTypeStr="";
        // "0" marks a goods entry, which shows the order block; any other value, null included,
        // counts as a project and hides it. Visibility is set in both branches because rows are
        // recycled.
        if ("0".equals(list.get(position).isItem)) {
            groupTypeStr="商机商品发布";
            holder.layoutOrderInfo.setVisibility(View.VISIBLE);
        }else {
            groupTypeStr="商机项目发布";
            holder.layoutOrderInfo.setVisibility(View.GONE);
        }
        holder.groupType.setText(groupTypeStr);

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the row's id and hands a product id back to click, which
                // delete then uses both for the request and for finding the row.
                dialog = new MyProjectDelProductDialog(
                        context,
                        list.get(position).id,
                        new MyProjectDelProductDialog.ClickListener() {
                            @Override
                            public void click(String productId) {
                                // position is the value captured at bind time. The row is removed
                                // by its id once the server confirms.
                                delete(position, productId, dialog);

                            }
                        }
                );
                if (dialog != null) {
                    dialog.show();
                }


            }
        });


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branch is read again at click time from list.get(position), so it uses
                // whatever entry that position holds then.
                if ("0".equals(list.get(position).isItem)) {
                    Intent mIntent = new Intent(context, MyProjectDetailOneActivity.class);
                    mIntent.putExtra("PRODUCT_ID", list.get(position).id);
                    context.startActivity(mIntent);
                } else {
                    TostUtil.show("目前该项目还没有找到合伙人哦，请耐心等待示例平台的官方联系");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * An i of 1 swaps in the given list; any other value appends to the held list, which must
     * already be set, and either way every row is redrawn.
     */
    public void adddate(List<GetMyProjectOneItem.ListBean> iteamlist, int i) {
        if (i == 1) {
            list = iteamlist;
        } else {
            list.addAll(iteamlist);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg, btnDel;
        TextView goodsTitle, time, amount, orderNum, groupType;
        LinearLayout layout,layoutOrderInfo;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goodsImg);
            btnDel = itemView.findViewById(R.id.btnDel);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            amount = itemView.findViewById(R.id.amount);
            orderNum = itemView.findViewById(R.id.orderNum);
            groupType = itemView.findViewById(R.id.groupType);
            time = itemView.findViewById(R.id.time);
            layout = itemView.findViewById(R.id.layout);
            layoutOrderInfo = itemView.findViewById(R.id.layoutOrderInfo);

        }
    }


    /**
     * 删除商品
     *
     * @param pos 位置
     */
    private void delete(final int pos, String productId, MyProjectDelProductDialog dialog) {

        Map<String, String> map = new HashMap<>();
        // With no logged-in user, the userId sent is an empty string rather than null.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("productId", productId);
        TCApplication.api.deleteMyIteam(map).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetMyProjectOneItem>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyProjectOneItem> t) {
                        TCApplication.logShowObj(t);
                        TostUtil.show(t.message);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The row is removed only after the server confirms, looked up by its id
                        // because the list may have changed since the request was sent. The full
                        // refresh rebinds every visible row, so the positions captured by the
                        // click listeners match the shortened list again.
                        for (int k = 0; k < list.size(); k++) {
                            if (productId.equals(list.get(k).id)) {
                                list.remove(k);
                                break;
                            }
                        }
                        notifyDataSetChanged();


                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyProjectOneItem> t) {
                        // An empty response still closes the dialog and shows the server message,
                        // but leaves the list unchanged.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        TostUtil.show(t.message);
                    }
                });
    }
}
