/*
 * Lets the user edit their nickname and save it to the server. The screen is prefilled from the
 * "name" extra. Saving sends the user id and the new name; on success the activity returns result
 * code 2 with the name under "result" and closes. When the server reports an empty result, the
 * screen only shows its message and stays open.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.content.Intent;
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
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

import java.util.HashMap;
import java.util.Map;

//修改昵称
public class ChangeNameActivity extends BaseActivity {
    TextView title;

    EditText name;

    TextView other;
    private String nametxt;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_name;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, name and other views must already be set by the end of super.onCreate, since
        // they are used at once.
        title.setText("修改昵称");
        other.setVisibility(View.VISIBLE);
        other.setText("保存");
        // With no "name" extra, or an empty one, the field stays blank.
        nametxt=getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(nametxt)) {
            name.setText(nametxt);
        }
    }

    /**
     * Both the save view and the back view route their clicks here.
     */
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
        // Only a fully empty field is rejected; text of spaces only passes and is sent as is.
        if (TextUtils.isEmpty(name.getText().toString())) {
            TostUtil.show("请输入昵称！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // An empty user id is sent when nobody is logged in.
        map.put("userId", TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"");
        map.put("userName",name.getText().toString());
        TCApplication.api.updateUserInfo(map).compose(RetrofitUtils.toMain()).
                subscribe(new BaseObserver<GetLoginListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // The caller gets the text still in the field, read at the moment the
                        // reply arrives, with code 2 and key "result".
                        setResult(2, new Intent().putExtra("result", name.getText().toString()));
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> obj) {
                        TostUtil.show(obj.message);
                    }
                });

    }

}
