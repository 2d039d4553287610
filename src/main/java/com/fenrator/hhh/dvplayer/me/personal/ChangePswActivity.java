/*
 * Lets the user change their password by entering the old one and the new one twice. On save,
 * modname checks the input in order: the old password must be present, and the new one must be
 * present, at least 6 characters after trimming and equal to the confirmation. Only then are the
 * user id, new password and old password sent. On success it shows the server message and closes
 * without a result.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class ChangePswActivity extends BaseActivity {

    /**
     * Each view field is used right after super.onCreate, so it must be set by then.
     */
    TextView title;

    EditText oldpsw;
    EditText name;
    EditText name2;

    TextView other;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_psw;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("修改密码");
        other.setVisibility(View.VISIBLE);
        other.setText("保存");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other:
                modname();
                break;
            case R.id.titleback:
                finish();
                break;
        }
    }

    private void modname() {
        // Each check returns early after a toast, so only the first failed rule is shown.
        if (TextUtils.isEmpty(oldpsw.getText().toString().trim())) {
            TostUtil.show("请输入旧密码！");
            return;
        }
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            TostUtil.show("请设置6位及以上字母数字密码！");
            return;
        }
        // Length is counted after trimming: "  abc12  " trims to "abc12", 5 characters, and is
        // rejected.
        if (name.getText().toString().trim().length() < 6) {
            TostUtil.show("密码不少于6位！");
            return;
        }
        // Both entries are trimmed before comparing, so "abc123 " and "abc123" count as equal.
        if (!name.getText().toString().trim().equals(name2.getText().toString().trim())) {
            TostUtil.show("密码不一致！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        // The new password is sent trimmed, but the old password on the next line is sent exactly
        // as typed.
        map.put("newPwd", name.getText().toString().trim());
        map.put("oldPwd", oldpsw.getText().toString());

        TCApplication.api.updatePwd(map).compose(RetrofitUtils.toMain()).
                subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // Success closes the screen without setResult, so the caller gets no data
                        // back.
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> obj) {
                        TostUtil.show(obj.message);
                    }
                });

    }

}
