/*
 * Shows one system message. The message id and a read id come from the launching intent, and two
 * requests start at once. One fetches the message and fills four text views bound by
 * MsgDetailActivity_ViewBinding, and the other reports the read id to the server. Both requests
 * are composed with RetrofitUtils.toMain() and handled by BaseObserver callbacks.
 */
package com.fenrator.hhh.dvplayer.book;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class MsgDetailActivity extends BaseActivity {

    TextView title;
    TextView text1;
    TextView text2;
    TextView text3;

    /**
     * id selects the message to fetch and readid is sent separately to mark it read; either is
     * null when the intent lacks that extra.
     */
    String id, readid;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_msgdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("ID");
        readid = getIntent().getStringExtra("READID");
        getSystem();
    }

    private void getSystem() {
        TCApplication.api.getSysInfoByInfoId(id).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetsystemInfoRsp>(MsgDetailActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetsystemInfoRsp> baseBean) {
                TCApplication.logShowObj(baseBean);
                // The title appears in both the header and the first text line, while createDate
                // and context fill the other two.
                title.setText(baseBean.data.title);
                text1.setText(baseBean.data.title);
                text2.setText(baseBean.data.createDate);
                text3.setText(baseBean.data.context);

            }


            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetsystemInfoRsp> baseBean) {
                TostUtil.show(baseBean.message);

            }
        });
        // Starts without waiting for the fetch above, so the read mark does not depend on the
        // message loading; its success is only logged and its empty case does nothing.
        TCApplication.api.readSysInfo(readid).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetObjectRsp>(MsgDetailActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> baseBean) {
                TCApplication.logShowObj(baseBean);

            }


            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> baseBean) {


            }
        });
    }

    /**
     * The binding routes both titleback and text4 here, but only titleback has a case, so a click
     * on text4 has no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;

        }
    }
}
