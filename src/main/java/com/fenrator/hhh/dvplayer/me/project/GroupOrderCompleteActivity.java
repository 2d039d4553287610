/*
 * Shows a paged, pull-to-refresh list of group-purchase orders for the product named by the
 * "PRODUCT_ID" intent extra. onResume and pull-to-refresh reset pageIndex1 to 1 and call getData,
 * while load-more asks for the next page only when the adapter's item count is a multiple of
 * pageSize. getData sends the user id, productId, a fixed orderType and the page parameters, then
 * hands the returned openGroup rows and the current page index to the adapter. Both response paths
 * end the list's refresh and load-more spinners.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.GroupOrderTotalRevenueItemAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderTotalRevenueRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class GroupOrderCompleteActivity extends BaseActivity
{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView1)
    XRecyclerView recyclerView1;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;

    /**
     * Product whose orders are listed; read once in onCreate and sent with every page request.
     */
    String productId;

    /**
     * 1-based page number shared by the loading listener, onResume and getData; the response
     * callback reads its value when the response arrives.
     */
    private int pageIndex1 = 1;
    /**
     * Rows per request; also used by onLoadMore to guess whether another page exists.
     */
    private int pageSize = 10;

    private GroupOrderTotalRevenueItemAdapter mAdapter1;


    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_my_project_detail_list_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        title.setText("团购订单");

        productId = getIntent().getStringExtra("PRODUCT_ID");

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView1.setLoadingListener(new XRecyclerViewLoadingListener1());

        mAdapter1 = new GroupOrderTotalRevenueItemAdapter(2, this);
        recyclerView1.setAdapter(mAdapter1);

    }

    @OnClick(R.id.titleback)
    public void onViewClicked()
    {
        finish();
    }

    /**
     * Connects XRecyclerView's pull-to-refresh and load-more gestures to the paging state.
     */
    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener
    {
        @Override
        public void onRefresh()
        {
            pageIndex1 = 1;
            getData();
        }

        @Override
        public void onLoadMore()
        {
            // a full last page means more data may follow
            if (mAdapter1.getItemCount() % pageSize == 0) {
                // Example: 20 items with pageSize 10 gives remainder 0, so page 3 is requested; 15
                // items gives 5, so the list is marked as having no more. An empty adapter (0
                // items) also passes and asks for page 2.
                pageIndex1 = pageIndex1 + 1;
                getData();
            } else {
                // Stops further load-more calls until onResume clears the flag.
                recyclerView1.setNoMore(true);
            }
        }
    }

    /**
     * Reloads page 1 on every resume including the first.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        pageIndex1 = 1;
        // Clears a no-more state left by an earlier end of list, so load-more works again after
        // reloading.
        recyclerView1.setNoMore(false);
        getData();
    }


    protected void getData()
    {
        Map<String, String> params = new HashMap<>();

        // Sends an empty userId when nobody is logged in.
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        params.put("productId", productId);
        // The order type filter is fixed for this screen.
        params.put("orderType", "2");
        // Page parameters are sent as strings, e.g. page "2", size "10".
        params.put("page", "" + pageIndex1);
        params.put("size", "" + pageSize);

        TCApplication.api.findMyIteamTotalRevenueTwo(params).compose(RetrofitUtils.<GetGroupOrderTotalRevenueRsp>toMain())
                .subscribe(new BaseObserver<GetGroupOrderTotalRevenueRsp>(this, emptyLayout1, recyclerView1)
                {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupOrderTotalRevenueRsp> respInfoBaseBeanRsp)
                    {
                        TCApplication.logShowObj(respInfoBaseBeanRsp);
                        // The view field is nulled by the binding's unbind, so a late response
                        // must not touch it.
                        if (recyclerView1 != null) {
                            // Both completion calls are made because the callback does not know
                            // whether a refresh or a load-more started the request.
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }

                        // The adapter gets the page index as read now, alongside the rows, which
                        // may be null.
                        mAdapter1.adddate(respInfoBaseBeanRsp.data.openGroup, pageIndex1);

                        // Page 1 with no rows switches the layout to empty status 3.
                        if ((respInfoBaseBeanRsp.data.openGroup == null || respInfoBaseBeanRsp.data.openGroup.size() == 0) && pageIndex1 == 1 && emptyLayout1 != null) {
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupOrderTotalRevenueRsp> respInfoBaseBeanRsp)
                    {
                        TostUtil.show(respInfoBaseBeanRsp.message);
                        if (recyclerView1 != null) {
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }

                        // Only this exact message gives the adapter null for page 1; any other
                        // empty-type message leaves the list unchanged after the toast.
                        if ("暂无数据".equals(respInfoBaseBeanRsp.message)) {

                            mAdapter1.adddate(null, 1);

                        }
                    }
                });
    }

}
