/*
 * Lets the user pick a province, a city and a county in three linked lists, then returns the
 * joined names with the county's area id. Each list is filled by areadate, which asks the area API
 * for the children of a parent id. A pick in one list writes the name into its label, resets the
 * labels below to their placeholders and loads the next level. The three labels also serve as the
 * selection state: enter checks them against the placeholder texts and calls the listener only
 * when all three hold real names. Tapping the province label starts again from the top level.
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
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class AddressDialog extends Dialog {
    /**
     * Only the two-argument constructor that also takes the listener sets this field; onCreate,
     * the click handlers and areadate all read it.
     */
    Activity context;
    private AreaDialogListAdapter mAdapter,mAdapter2,mAdapter3;
    /**
     * Receives the joined address and the county id from enter; it is not called on delete, back
     * or outside taps.
     */
    exitListener listener;
    private TextView textView1, textView2, textView3;
    /**
     * Holds the id from the last county tap. Province and city taps reset the county label to its
     * placeholder, and enter refuses that placeholder, so the id passed on always belongs to the
     * county shown.
     */
    String areaId;
    public AddressDialog(Activity context, exitListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
    }

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);

        Window window = this.getWindow();
        // 获取窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, wrapped height, bottom gravity and the slide animation style together make
        // the picker rise as a bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置窗口弹出动画
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        //设置窗口的属性
        window.setAttributes(lp);

        // 点击空白处可以dismiss
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView del = findViewById(R.id.del);
        ImageView enter = findViewById(R.id.enter);

        textView1 = findViewById(R.id.text1);
        textView2 = findViewById(R.id.text2);
        textView3 = findViewById(R.id.text3);

        RecyclerView set1a = findViewById(R.id.recyclerView);
        set1a.setLayoutManager(new LinearLayoutManager(context));
        set1a.setAdapter(mAdapter = new AreaDialogListAdapter(context));

        RecyclerView set1a2= findViewById(R.id.recyclerView2);
        set1a2.setLayoutManager(new LinearLayoutManager(context));
        set1a2.setAdapter(mAdapter2 = new AreaDialogListAdapter(context));

        RecyclerView set1a3 = findViewById(R.id.recyclerView3);
        set1a3.setLayoutManager(new LinearLayoutManager(context));
        set1a3.setAdapter(mAdapter3 = new AreaDialogListAdapter(context));

        mAdapter.setOnItemClickListener(new AreaDialogListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String areaId, String namex, int position) {
                // A negative position is ignored, and all labels and lists stay as they were.
                if (position >= 0) {
                    textView1.setText(namex);
                    textView1.setTextColor(context.getResources().getColor(R.color.theme));
                    textView2.setText("城市");
                    textView2.setTextColor(context.getResources().getColor(R.color.black));
                    textView3.setText("县区");
                    textView3.setTextColor(context.getResources().getColor(R.color.black));
                    // Loads the cities under the chosen province as level 2; the success handler
                    // then resets the county label and hands null to the county adapter.
                    areadate("" + areaId, 2);
                }
            }
        });

        mAdapter2.setOnItemClickListener(new AreaDialogListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String areaId, String namex, int position) {
                textView2.setText(namex);
                textView2.setTextColor(context.getResources().getColor(R.color.theme));
                textView3.setText("县区");
                textView3.setTextColor(context.getResources().getColor(R.color.black));
                // Loads the counties under the chosen city as level 3 into the third list.
                areadate("" + areaId, 3);
            }
        });

        mAdapter3.setOnItemClickListener(new AreaDialogListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String areaId, String namex, int position) {
                textView3.setText(namex);
                textView3.setTextColor(context.getResources().getColor(R.color.theme));
                AddressDialog.this.areaId = areaId;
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
                // The checks run top down, so the toast names the first level still on its
                // placeholder. Example: with province A and city B chosen but the county still on
                // its placeholder, the listener is skipped and the county prompt shows. With A, B
                // and C chosen, the listener gets "ABC" and the stored areaId.
                if (!"省份".equals(textView1.getText().toString())) {
                    String namex = textView1.getText().toString();
                    if (!"城市".equals(textView2.getText().toString())) {
                        namex += textView2.getText().toString();
                        if (!"县区".equals(textView3.getText().toString())) {
                            namex += textView3.getText().toString();
                            listener.exit(namex, areaId);
                            dismiss();
                        } else {
                            TostUtil.show("请选择县区");
                        }
                    } else {
                        TostUtil.show("请选择城市");
                    }
                } else {
                    TostUtil.show("请选择省份");
                }
            }
        });

        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView1.setText("省份");
                textView1.setTextColor(context.getResources().getColor(R.color.black));
                textView2.setText("城市");
                textView2.setTextColor(context.getResources().getColor(R.color.black));
                textView3.setText("县区");
                textView3.setTextColor(context.getResources().getColor(R.color.black));
                // Reloads the provinces from parent id "0", the same root the first load below
                // uses.
                areadate("0", 1);
            }
        });
        areadate("0", 1);
    }

    /**
     * type selects the level: 1 fills the province list, 2 the city list and 3 the county list.
     * parentId is the id whose children are requested. Each success also resets the labels below
     * that level and hands null to their adapters. An empty response changes nothing.
     */
    private void areadate(String parentId, int type) {
        TCApplication.api.getAreaList(parentId)
                .compose(RetrofitUtils.toMain()).subscribe(new BaseListObserver<GetAreaRsp>(context) {
            @Override
            protected void onHandleSuccess(BaseBeanListRsp<GetAreaRsp> bean) {
                TCApplication.logShowObj(bean);
                if (1 == type) {
                    mAdapter.adddate(bean.data);
                    textView2.setText("城市");
                    textView3.setText("县区");
                    mAdapter2.adddate(null);
                    mAdapter3.adddate(null);
                } else if (2 == type) {
                    mAdapter2.adddate(bean.data);
                    textView3.setText("县区");
                    mAdapter3.adddate(null);
                } else if (3 == type) {
                    mAdapter3.adddate(bean.data);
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
