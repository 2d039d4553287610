/*
 * Shows blocked users with an avatar and a name, and each row has a control that asks the server
 * to unblock that user. On a successful response the entry is dropped from the local list and all
 * rows are redrawn. Pages of data arrive through adddate, which replaces the held list or appends
 * to it.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBlackListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

  private Context context;
  List<GetBlackListRsp.DataBean> list;
  private OnRecyclerItemClickListener mOnItemClickListener;

  public BlackListAdapter(Context context) {
    this.context = context;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
    return new ViewHolder(view);
  }

  @Override public int getItemCount() {
    return list != null ? list.size() : 0;
  }

  TextView share;

  @Override public void onBindViewHolder(ViewHolder holder, final int position) {
    // The avatar path is appended to a fixed base URL and loaded through GlideUtils into the row's
    // avatar view.
    GlideUtils.loadImage(context, "http://static.example/" + list.get(position).userHeadImg, holder.ivAvatar);
    holder.name.setText(list.get(position).blackUserName);
    blackId = list.get(position).blackId;
    // The listener captures the position as it was at bind time. The click reads the entry at that
    // index, and both the request and the local removal use that entry.
    holder.shares.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        final GetBlackListRsp.DataBean item = list.get(position);
        map.put("blackId", item.blackId);
        TCApplication.api
            .deleteUserBlack(map)
            .compose(RetrofitUtils.<GetObjectRsp>toMain())
            .subscribe(new BaseObserver<GetObjectRsp>(context) {
              @Override protected void onHandleSuccess(BaseBeanRsp baseBeanRsp) {
                TCApplication.logShowObj(baseBeanRsp);
                TostUtil.show(baseBeanRsp.message);
                // remove(Object) drops the first element equal to item. notifyDataSetChanged then
                // rebinds every row, so the remaining rows capture their new positions.
                list.remove(item);
                notifyDataSetChanged();
              }

              // An empty response leaves the list and the screen unchanged, and the user sees no
              // message.
              @Override protected void onHandleEmpty(BaseBeanRsp rsp) {

              }
            });
      }
    });

  }

  String blackId;
  TextView text1;
  CircleImageView ivAvatar;


  /**
   * Looks up the name, unblock control and avatar once for each inflated row, so binding does not
   * repeat findViewById.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    //用户名称
    TextView name;
    TextView shares;
    CircleImageView ivAvatar;

    ViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.text1);
      shares = (TextView) view.findViewById(R.id.share);
      ivAvatar = (CircleImageView) view.findViewById(R.id.ivAvatar);
    }
  }

  /**
   * Page 1 stores the caller's list object itself, and later pages are appended to it, so page 1
   * must be loaded before any other. All rows are redrawn afterwards.
   */
  public void adddate(List<GetBlackListRsp.DataBean> list, int pageIndex) {
    if (pageIndex == 1) {
      this.list = list;
    } else {
      this.list.addAll(list);
    }
    notifyDataSetChanged();
  }



  public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }


  /**
   * Item点击监听
   */
  public interface OnRecyclerItemClickListener {
    void onItemClick(String content);
  }
}
