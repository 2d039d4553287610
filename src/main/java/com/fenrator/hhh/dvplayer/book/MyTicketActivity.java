/*
 * Lists the user's coupons. onCreate sets the header title and builds a vertical RecyclerView with
 * a TicketListAdapter. It then requests the coupon list, and the success callback hands the
 * returned list to the adapter. recyclerView and title are filled by MyTicketActivity_ViewBinding
 * and must be bound before onCreate uses them. OrderPayActivity starts this screen with request
 * code 4 and reads the extras "ticketId" and "result" from the result.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.TicketListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCouponRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class MyTicketActivity extends BaseActivity {
    private TicketListAdapter mAdapter;

    RecyclerView recyclerView;

    TextView title;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("使用优惠劵");
        initview();
    }

    private void initview() {
        // The layout manager must be set before the adapter has items, or the RecyclerView cannot
        // lay out the rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TicketListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // The first and third arguments are fixed strings; with no logged-in user the id is sent
        // as an empty string instead of dereferencing null.
        TCApplication.api.getUserCoupon("0", TCApplication.getInstance().getuserLogin()!=null ? TCApplication.getInstance().getuserLogin().id : "", "1")
                .compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetCouponRsp>(MyTicketActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetCouponRsp> baseBean) {
                TCApplication.logShowObj(baseBean);
                mAdapter.adddate(baseBean.data.data);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetCouponRsp> baseBean) {
                TostUtil.show(baseBean.message);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                // There is no break, but this is the only case, so nothing falls through.
                finish();
        }
    }
}
