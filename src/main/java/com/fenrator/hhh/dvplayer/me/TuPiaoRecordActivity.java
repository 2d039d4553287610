/*
 * Shows a vote count and a list of records, both read from an Integral object cached by CDUtil
 * under the key "integral", without any network request. If the record list is empty, the list is
 * hidden and the empty layout is shown. Otherwise the list gets an adapter over that same record
 * list. Its loading listener only ends the refresh spinner and reports that there is nothing more
 * to load.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.IntegralRecordAdpter1;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class TuPiaoRecordActivity extends BaseActivity {

    TextView tv_numb;
    XRecyclerView recyclerView;
    EmptyLayout emptyLayout;

    ArrayList dateList;
    int crrutIndex = 0;
    int pageSize = 2;
    ArrayList<Integral.Recording> recordings = new ArrayList<>();
    IntegralRecordAdpter1 adpter;
    Integral integral;

    int size;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tupiao_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached object must exist and have a non-null integralRecord, since both are
        // dereferenced right away.
        integral = (Integral) CDUtil.readObject("integral");
        size = integral.integralRecord.size();
        tv_numb.setText("" + integral.myTuPiao);
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            initview();
        }
    }

    /**
     * Runs only when there is at least one record, so with none the list gets no adapter and no
     * listener.
     */
    private void initview() {
        //积分记录
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        adpter = new IntegralRecordAdpter1(this, integral.integralRecord);
        recyclerView.setAdapter(adpter);
    }

    /**
     * Bound to the title view's click; tapping it closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
        }
    }

    public class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // All records are already in memory, so refresh only stops the spinner.
            recyclerView.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerView.setNoMore(true);
        }
    }
}
