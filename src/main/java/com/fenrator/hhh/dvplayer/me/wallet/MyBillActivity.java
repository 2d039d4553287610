/*
 * Bill list screen: pull-to-refresh on the XRecyclerView resets to page 1, and load-more steps
 * through the pages up to totalPage, each time calling getData(). getData() fetches one page for
 * the logged-in user; page 1 replaces list, later pages append, and the adapter reads list
 * directly. The empty layout is handed to BaseObserver, and this code also sets it to its empty
 * state when no rows are left.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBillListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单: every line of the user's bill, newest first; type "1" is money in (+), others out (-).
 */
public class MyBillActivity extends BaseActivity {

    XRecyclerView recyclerView;
    EmptyLayout emptyLayout1;
    /**
     * Shared by getData() and the adapter, and changed only on the main thread because toMain
     * delivers results there.
     */
    List<GetBillListRsp.DataBean> list = new ArrayList<>();
    /**
     * The 1-based page to fetch; onRefresh sets it to 1, and onLoadMore raises it before calling
     * getData().
     */
    private int pageIndex = 1;
    /**
     * Taken from each successful answer. It is 0 before the first answer, so a load-more at that
     * point only marks no more.
     */
    private int totalPage;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("我的账单");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout1 = findViewById(R.id.empty_layout1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, the next two pulls fetch pages 2 and 3, and a fourth pull only
                // marks no more.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    getData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load is page 1, the same as a refresh.
        getData();
    }

    private void getData() {
        // The second argument is sent empty, and a logged-out user is queried with an empty id.
        TCApplication.api.userBillBySearch(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", "", pageIndex + "")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetBillListRsp>(this, emptyLayout1, recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetBillListRsp> rsp) {
                        // Both loading indicators stop, whichever gesture started the request.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        totalPage = rsp.data.totalPage;
                        // Page 1 replaces the earlier rows so a refresh does not duplicate them;
                        // later pages append.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(rsp.data.list);
                        adapter.notifyDataSetChanged();
                        // Status 3 is set only when no rows exist at all after merging.
                        if (list.isEmpty()) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetBillListRsp> rsp) {
                        // On an empty answer the spinners still stop and list keeps its rows.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        TostUtil.show(rsp.message);
                    }
                });
    }

    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous holder is enough because every row is read through findViewById in
            // onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_list_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GetBillListRsp.DataBean bean = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text1)).setText(bean.title);
            ((TextView) holder.itemView.findViewById(R.id.text2)).setText(("1".equals(bean.type) ? "+ " : "- ") + bean.amount);
            ((TextView) holder.itemView.findViewById(R.id.time)).setText(bean.createDate);
            // The row layout's ID view is hidden for bills.
            holder.itemView.findViewById(R.id.ID).setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };
}
