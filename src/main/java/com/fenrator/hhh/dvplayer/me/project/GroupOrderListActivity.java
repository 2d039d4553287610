/*
 * Shows a paged list of one product's group orders in a pull-to-refresh list. onCreate reads the
 * product id from the launching Intent and wires up the list and its adapter. onResume and the
 * list's refresh and load-more callbacks all lead to getData, which posts the user id, product id,
 * page and size, then hands each page's rows to the adapter. pageIndex1 is the shared paging
 * state: onResume and refresh reset it to 1, and it rises by one only when load-more sees that a
 * full page came back.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.GroupOrderListItemAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderListItemRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupOrderListActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    @BindView(R.id.recyclerView1)
    XRecyclerView recyclerView1;


    /**
     * Page number sent with the next request, starting at 1; only onResume, onRefresh and
     * onLoadMore change it.
     */
    private int pageIndex1 = 1;
    private int pageSize = 10;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_project_detail_list_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("团购订单");

        // This is read here because onCreate runs before the first onResume, so getData always
        // sees the id; a missing extra leaves it null, and it is still put into the request map.
        productId = getIntent().getStringExtra("PRODUCT_ID");

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        recyclerView1.setRefreshProgressStyle(21);
        recyclerView1.setLoadingMoreProgressStyle(25);
        recyclerView1.setArrowImageView(R.drawable.iconfont_downgrey);
        XRecyclerViewLoadingListener1 xRecyclerViewLoadingListener1 = new XRecyclerViewLoadingListener1();
        recyclerView1.setLoadingListener(xRecyclerViewLoadingListener1);
        mAdapter1 = new GroupOrderListItemAdapter(this);

        recyclerView1.setAdapter(mAdapter1);

    }



    @OnClick(R.id.titleback)
    public void onViewClicked() {
        finish();
    }
    private GroupOrderListItemAdapter mAdapter1;
    String productId;


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen requests page 1 again, and later
        // pages can load again.
        pageIndex1 = 1;
        recyclerView1.setNoMore(false);
        getData();
    }

    protected  void getData()
    {

        Map<String, String> postMap = new HashMap<>();

        // An empty user id is sent when no login is stored, so the request goes out without
        // reading a null login.
        postMap.put("userId",TCApplication.getInstance().getuserLogin()==null?"":TCApplication.getInstance().getuserLogin().id);
        postMap.put("productId",productId);
        postMap.put("orderType","2");
        postMap.put("page",pageIndex1+"");
        postMap.put("size",pageSize+"");
        TCApplication.api.findGroupOrderList(postMap)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetGroupOrderListItemRsp>(this,emptyLayout1,recyclerView1) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetGroupOrderListItemRsp> result) {
                        TCApplication.logShowObj(result);
                        // unbind in the binding class sets recyclerView1 and emptyLayout1 to null,
                        // so these checks cover a reply that arrives after that.
                        if(recyclerView1!=null){
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // The adapter gets the current page number along with the rows, even when
                        // the row list is null or empty.
                        mAdapter1.adddate(result.data.openGroup,pageIndex1);
                        if(result.data.openGroup==null||result.data.openGroup.size()==0)//没数据时
                        {
                            // An empty first page means there are no orders at all, so the empty
                            // layout is shown; an empty later page only stops further loading.
                            if(pageIndex1==1){
                                if(emptyLayout1!=null) emptyLayout1.setEmptyStatus(3);
                            }else if(recyclerView1!=null){
                                recyclerView1.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetGroupOrderListItemRsp> result) {
                        //请求失败的通用处理方法
                        TostUtil.show(result.message);
                        if(recyclerView1!=null){
                            recyclerView1.loadMoreComplete();
                            recyclerView1.refreshComplete();
                        }
                        // Only this exact server message passes a null first page to the adapter;
                        // any other message just shows the toast and leaves the adapter alone.
                        if("暂无数据".equals(result.message)){
                            mAdapter1.adddate(null,1);
                        }

                    }
                });

    }

    class XRecyclerViewLoadingListener1 implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts at page 1 but, unlike onResume, does not call
            // setNoMore(false).
            pageIndex1 = 1;

            getData();

        }

        @Override
        public void onLoadMore() {

            // A full last page leaves the item count a multiple of pageSize: with 20 rows and size
            // 10, page 3 is requested, while 17 rows means the last page was short, so loading
            // stops without a request.
            if (mAdapter1.getItemCount() % pageSize == 0) {
                pageIndex1++;
                getData();
            } else {
                recyclerView1.setNoMore(true);
            }
        }
    }

}
