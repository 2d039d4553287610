/*
 * Options screen for another user's profile, opened with that user's id in the "ID" extra.
 * Blocking (lahei) posts saveUserBlack with the viewer's id and that id, and closes the screen on
 * success. Reporting (jubao) opens JubaoListActivity with the same id. The @BindView and @OnClick
 * annotations supply the views and click routing.
 */
package com.fenrator.hhh.dvplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleback)
    TextView titleback;
    /**
     * Id of the user being acted on, read once in onCreate from the "ID" extra.
     */
    private String id;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("更多");
        id = getIntent().getStringExtra("ID");
    }

    /**
     * Routes the three annotated views to one handler by view id.
     */
    @OnClick({R.id.lahei, R.id.jubao,R.id.titleback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.lahei:
                addhei();
                break;
            case R.id.jubao:
                Intent intent=new Intent(this, JubaoListActivity.class);
                intent.putExtra("ID", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * userId is the logged-in viewer, or "" when logged out; blackUserId is the profile owner.
     */
    private void addhei() {
        Map<String, String> map = new HashMap();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("blackUserId", id);
        TCApplication.api.saveUserBlack(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> totalInfoRsp) {
                        TCApplication.logShowObj(totalInfoRsp);
                        TostUtil.show(totalInfoRsp.message);
                        // Closing on success returns to the profile page; an empty result shows
                        // the server message and stays here.
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> totalInfoRsp) {
                        TostUtil.show(totalInfoRsp.message);
                    }


                });
    }
}
