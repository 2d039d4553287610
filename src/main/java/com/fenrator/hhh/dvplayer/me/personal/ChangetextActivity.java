/*
 * Lets the user edit their profile introduction and save it to the server. The screen is prefilled
 * from the "remark" extra. Saving sends the user id and the text as "remark"; on success the
 * activity returns result code 3 with the text under "texts" and closes. When the server reports
 * an empty result, the screen only shows its message and stays open.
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

//修改简介
public class ChangetextActivity extends BaseActivity {
    TextView title;

    EditText name;

    TextView other;
    private String remark;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title, name and other views must be set by the end of super.onCreate, since they are
        // used right away.
        super.onCreate(savedInstanceState);
        title.setText("修改简介");
        other.setVisibility(View.VISIBLE);
        other.setText("保存");
        // With no "remark" extra, or an empty one, the field stays blank.
        remark=getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            name.setText(remark);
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
        // Only a fully empty field is rejected; whitespace-only text is sent unchanged.
        if (TextUtils.isEmpty(name.getText().toString())) {
            TostUtil.show("请输入简介！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // An empty user id is sent when nobody is logged in.
        map.put("userId", TCApplication.getInstance().getuserLogin()!=null?TCApplication.getInstance().getuserLogin().id:"");
        map.put("remark",name.getText().toString());
        TCApplication.api.updateUserInfo(map).compose(RetrofitUtils.toMain()).
                subscribe(new BaseObserver<GetLoginListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetLoginListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // Result code 3 with key "texts" carries the field's text back to the
                        // caller, read when the reply arrives.
                        setResult(3, new Intent().putExtra("texts", name.getText().toString()));
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetLoginListRsp> obj) {
                        TostUtil.show(obj.message);
                    }
                });

    }

}
