/*
 * Lets the user pick a province and, optionally, a city from two linked lists, then returns the
 * joined names with the city's area id. areadate asks the area API for the children of a parent
 * id; it fills the province list when that id is "0" and the city list otherwise. A province tap
 * writes the first label, resets the city label and the stored id, and loads that province's
 * cities. A city tap writes the second label and stores its id. Enter always calls the listener
 * and leaves placeholder labels out of the joined text.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.AreaDialogListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseListObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAreaRsp;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class AreaDialog extends Dialog {
    Activity context;
    private AreaDialogListAdapter mAdapter, mAdapter2;
    exitListener listener;
    private TextView textView1, textView2;
    /**
     * Stays null until a city is tapped, and goes back to null on a new province pick or a tap on
     * the province label.
     */
    String areaId;

    public AreaDialog(Activity context, exitListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
    }

    public AreaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area);

        Window window = this.getWindow();
        // 获取窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        // Sizes the window to the full screen width and height as ScreenUtil reports them,
        // centred.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        // 设置窗口的属性
        window.setAttributes(lp);

        // 点击空白处可以dismiss
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView del = findViewById(R.id.del);
        ImageView enter = findViewById(R.id.enter);

        textView1 = findViewById(R.id.text1);
        textView2 = findViewById(R.id.text2);

        RecyclerView set1a = findViewById(R.id.recyclerView);
        set1a.setLayoutManager(new LinearLayoutManager(context));
        set1a.setAdapter(mAdapter = new AreaDialogListAdapter(context));

        RecyclerView set1a2 = findViewById(R.id.recyclerView2);
        set1a2.setLayoutManager(new LinearLayoutManager(context));
        set1a2.setAdapter(mAdapter2 = new AreaDialogListAdapter(context));

        mAdapter.setOnItemClickListener(new AreaDialogListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String areaId, String namex, int position) {
                // A negative position is ignored, and the labels, lists and stored id stay as they
                // were.
                if (position >= 0) {
                    textView1.setText(namex);
                    textView1.setTextColor(context.getResources().getColor(R.color.theme));
                    textView2.setText("城市");
                    textView2.setTextColor(context.getResources().getColor(R.color.black));
                    AreaDialog.this.areaId = null;
                    areadate("" + areaId);
                }
            }
        });

        mAdapter2.setOnItemClickListener(new AreaDialogListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String areaId, String namex, int position) {
                textView2.setText(namex);
                textView2.setTextColor(context.getResources().getColor(R.color.theme));
                // Only a city tap sets areaId. With only a province chosen, exit gets null.
                AreaDialog.this.areaId = areaId;
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label counts only when it differs from its placeholder. Example: province A
                // and city B give "AB", province A alone gives "A", and nothing chosen gives an
                // empty string.
                String area = ("省份".equals(textView1.getText().toString()) ? "" : textView1.getText().toString()) + ("城市".equals(textView2.getText().toString()) ? "" : textView2.getText().toString());
                listener.exit(area, areaId);
                // Enter needs no selection, so the listener can receive an empty address with a
                // null id.
                dismiss();
            }
        });

        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the provinces; the lines just below reset the labels and the id to the
                // unselected state.
                areadate("0");
                textView1.setText("省份");
                textView1.setTextColor(context.getResources().getColor(R.color.black));
                textView2.setText("城市");
                textView2.setTextColor(context.getResources().getColor(R.color.black));
                areaId = null;
            }
        });
        areadate("0");
    }

    /**
     * The target list is chosen by comparing parentId with "0", so a request for the children of
     * any other id always goes to the city list. An empty response leaves both lists as they were.
     */
    private void areadate(String parentId) {
        TCApplication.api.getAreaList(parentId)
                .compose(RetrofitUtils.toMain()).subscribe(new BaseListObserver<GetAreaRsp>(context) {
            @Override
            protected void onHandleSuccess(BaseBeanListRsp<GetAreaRsp> bean) {
                TCApplication.logShowObj(bean);
                if ("0".equals(parentId)) {
                    mAdapter.adddate(bean.data);
                } else {
                    mAdapter2.adddate(bean.data);
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanListRsp<GetAreaRsp> bean) {
            }
        });
    }


    public interface exitListener {
        void exit(String address, String areaId);
    }
}
