/*
 * Shows a list of report reasons from a string array resource. Tapping a reason posts three values
 * to the server: the logged-in user's id, the reported user's id and the reason text. The response
 * message is toasted either way. Only a successful reply closes the screen, so an empty reply
 * leaves the list open for another try.
 */
package com.fenrator.hhh.dvplayer.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

/**
 * Reports the user of the "ID" extra: the viewer picks a reason and it is sent with userJuBao;
 * success closes the screen.
 */
public class JubaoListActivity extends BaseActivity {

    /**
     * Id of the user being reported, read from the launching intent and sent as jubaoUserId. It is
     * null when the intent carries no "ID" extra.
     */
    private String id;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_jubao_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("ID");
        ((TextView) findViewById(R.id.title)).setText("举报");
        findViewById(R.id.titleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listener can index it. A list position maps straight to a reason
        // because the adapter shows this same array in order.
        final String[] reasons = getResources().getStringArray(R.array.jubao_reasons);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                jubao(reasons[position]);
            }
        });
    }

    private void jubao(String content) {
        Map<String, String> map = new HashMap<>();
        // With nobody logged in, the reporter id goes out as an empty string rather than null.
        map.put("userId", TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "");
        map.put("jubaoUserId", id);
        map.put("content", content);
        TCApplication.api.userJuBao(map)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> t) {
                        TostUtil.show(t.message);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> t) {
                        TostUtil.show(t.message);
                    }
                });
    }
}
