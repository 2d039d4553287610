/*
 * Shows three notification switches, for likes, comments and follows. getData loads their states
 * from the server when the screen opens. Every tap flips one switch locally, and changeStatues
 * then sends all three current states in one request. The switches are the only state kept, and
 * there is no local copy of the server values.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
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

public class NotiSettingActivity extends BaseActivity {
    @BindView(R.id.titleback)
    TextView titleback;
    @BindView(R.id.title)
    TextView title;
    /**
     * zanbtn maps to giveIsOpen when loading and to isOpenGive when saving.
     */
    @BindView(R.id.zanbtn)
    CheckedTextView zanbtn;
    @BindView(R.id.zan)
    TextView zan;
    /**
     * commentbtn maps to commentIsOpen and isOpenComment.
     */
    @BindView(R.id.commentbtn)
    CheckedTextView commentbtn;
    @BindView(R.id.comment)
    TextView comment;
    /**
     * attetionid maps to focusIsOpen and isOpenFocus.
     */
    @BindView(R.id.attetionid)
    CheckedTextView attetionid;
    @BindView(R.id.attetion)
    TextView attetion;
    @BindView(R.id.truename)
    LinearLayout truename;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_noti_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("通知设置");
        // Runs after the layout is bound in the base onCreate, so the switches exist when the
        // response arrives.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, userId is sent as an empty string.
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        TCApplication.api.getUserMsgSet(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> userEntityBaseBeanRsp) {
                        TCApplication.logShowObj(userEntityBaseBeanRsp);
                        TostUtil.show(userEntityBaseBeanRsp.message);
                        // With no data, the switches keep their layout defaults.
                        if (userEntityBaseBeanRsp.data != null){
                            // Only the value 1 counts as on, and every other value leaves the
                            // switch off.
                            zanbtn.setChecked(userEntityBaseBeanRsp.data.giveIsOpen ==1);
                            commentbtn.setChecked( userEntityBaseBeanRsp.data.commentIsOpen ==1);
                            attetionid.setChecked( userEntityBaseBeanRsp.data.focusIsOpen ==1);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    @OnClick({R.id.titleback, R.id.attetionid, R.id.commentbtn, R.id.zanbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.attetionid:
                // The flip happens before the request so changeStatues reads the new state. For
                // example, with likes on, comments off and follows on, tapping comments sends
                // isOpenGive=1, isOpenComment=1, isOpenFocus=1.
                attetionid.setChecked(!attetionid.isChecked());
                changeStatues();
                break;
            case R.id.commentbtn:
                commentbtn.setChecked(!commentbtn.isChecked());
                changeStatues();
                break;
            case R.id.zanbtn:
                zanbtn.setChecked(!zanbtn.isChecked());
                changeStatues();
                break;
        }
    }

    /**
     * Sends all three flags each time, so one call sets the full state. A failed request does not
     * undo the local flip.
     */
    private void changeStatues() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        // Flags go out as the strings "1" or "0".
        params.put("isOpenGive", zanbtn.isChecked() ? "1" : "0");
        params.put("isOpenComment", commentbtn.isChecked() ? "1" : "0");
        params.put("isOpenFocus", attetionid.isChecked() ? "1" : "0");
        TCApplication.api.finduserMsgSet(params).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> userEntityBaseBeanRsp) {
                        TCApplication.logShowObj(userEntityBaseBeanRsp);
                        TostUtil.show(userEntityBaseBeanRsp.message);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }
}
