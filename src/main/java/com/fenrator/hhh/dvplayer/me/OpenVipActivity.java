/*
 * Loads a list from getMemberCardInfo into a vertical RecyclerView and starts payment for the
 * picked entry. onCreate sets up the list and adapter, then getData fetches the entries and
 * appends them to the adapter. A click on a list item records its title and money value in
 * memberTitle and money. The enter button reads those values to open OrderPayActivity, so an item
 * must be picked before enter proceeds.
 */
package com.fenrator.hhh.dvplayer.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.VipListAdapter;
import com.fenrator.hhh.dvplayer.book.OrderPayActivity;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseListObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVipListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class OpenVipActivity extends BaseActivity {

    TextView title;
    TextView titleback;
    RecyclerView recyclerView;

    private VipListAdapter mAdapter;

    /**
     * Both stay null until an item is clicked; each later click overwrites both.
     */
    String money;
    String memberTitle;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is used straight after super.onCreate, so the view fields must already be bound by
        // the time it returns.
        title.setText("升级会员");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new VipListAdapter(OpenVipActivity.this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VipListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String titles,String moneys) {
                money = moneys;
                memberTitle = titles;
            }
        });
        // Called once per onCreate, so a recreated activity fetches the list again.
        getData();
    }

    private void getData() {//获取列表
        TCApplication.api.getMemberCardInfo().compose(RetrofitUtils.toMain())
                .subscribe(new BaseListObserver<GetVipListRsp>(OpenVipActivity.this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanListRsp<GetVipListRsp> resp) {
                        TCApplication.logShowObj(resp);
                        // A success with null data leaves the list unchanged instead of passing
                        // null to the adapter.
                        if (resp.data != null) {
                            mAdapter.adddate(resp.data);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanListRsp<GetVipListRsp> resp) {
                        TostUtil.show(resp.message);
                    }
                });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.enter:
                // isEmpty covers both null (no item picked yet) and an empty value; memberTitle is
                // not checked.
                if (TextUtils.isEmpty(money)) {
                    TostUtil.show("请先选择套餐。");
                } else {
                    Intent outIntent = new Intent(this, OrderPayActivity.class);
                    outIntent.putExtra("money", money);
                    outIntent.putExtra("title", memberTitle);
                    // For example, picking an item with title "A" and money "98" starts
                    // OrderPayActivity with money "98", title "A" and TYPE 1.
                    outIntent.putExtra("TYPE", 1);
                    startActivity(outIntent);
                }
                break;
        }
    }
}
