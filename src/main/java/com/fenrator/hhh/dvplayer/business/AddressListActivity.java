/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list, and can also act as a
 * picker that hands a chosen address id back to its caller. The page counter pageIndex is shared
 * by onResume, the loading listener and getData. Refresh and resume reset it to 1, load-more
 * advances it, and getData requests that page and passes the result, with the same page number, to
 * the adapter. The add button opens AddressActivity, and the list reloads from page one whenever
 * this screen resumes.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.AddressListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AddressListActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    boolean check = false;

    private AddressListAdapter mAdapter;
    /**
     * Page to request next. Both getData and its callbacks read it after the response arrives.
     */
    private int pageIndex = 1;
    /**
     * Not sent to the server. It is used only to judge from the item count whether another page
     * may exist.
     */
    private int pageSize = 10;
    /**
     * Callers that want a picked address returned set this to "ADDRESS_LIST".
     */
    String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        intentType=getIntent().getStringExtra("ADDRESS_LIST");

        // Tapping an item returns a result only in picker mode; there, result code 2 carries the
        // id and the screen closes. Otherwise the tap does nothing here.
        mAdapter = new AddressListAdapter(this, new AddressListAdapter.AresItemClickListener() {
            @Override
            public void aresItemClick(String aresId) {
                if ("ADDRESS_LIST".equals(intentType)) {
                    Intent intent = new Intent();
                    intent.putExtra("aresId", aresId);
                    setResult(2, intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example after adding an address. The list
        // therefore always restarts at page one with load-more enabled again.
        pageIndex = 1;
        recyclerView.setNoMore(false);
        getData();
    }

    @OnClick({R.id.titleback, R.id.other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.other:
                // No extras are passed, so AddressActivity opens in add mode and returns no
                // result.
                startActivity(new Intent(AddressListActivity.this, AddressActivity.class));
                break;
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page suggests more rows. Example: 20 items gives 20 % 10 == 0, so page 3
            // is fetched; 17 items gives 7, so load-more is switched off. An adapter with 0 items
            // also passes this test.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();

        // userId is empty when nobody is logged in. The page number is sent as a string.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("page", "" + pageIndex);

        TCApplication.api
                .findOrderAddress(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetAddressListRsp>>toMain())
                .subscribe(new BaseObserver<GetAddressListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetAddressListRsp> response) {
                        TCApplication.logShowObj(response);
                        // Both spinners are stopped, since either refresh or load-more may have
                        // started this request. The null check covers a response arriving after
                        // the views were unbound.
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (response.data != null) {
                            mAdapter.adddate(response.data.list, pageIndex);

                            // A null or empty list on any page, not only the first, sets the empty
                            // status. Otherwise the empty layout is hidden.
                            if (response.data.list == null || response.data.list.size() == 0) {
                                emptyLayout1.setEmptyStatus(3);
                            } else {
                                emptyLayout1.hide();
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetAddressListRsp> BaseBean) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // With no data, the adapter gets null for whichever page was requested.
                        // With data but a null list, it does so only for page 1, and later pages
                        // leave the adapter untouched.
                        if (BaseBean.data == null) {
                            mAdapter.adddate(null, pageIndex);
                        } else {
                            if (pageIndex == 1 && BaseBean.data.list == null) {
                                mAdapter.adddate(null, pageIndex);
                            }
                        }
                    }
                });
    }

}
