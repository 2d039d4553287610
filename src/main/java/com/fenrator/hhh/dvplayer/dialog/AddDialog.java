/*
 * Shows a screen-wide action sheet anchored to the bottom, with four buttons. Each tap first
 * dismisses the sheet. Two buttons then open ChoiceVedioTimeDialog and start their activity from
 * its callback, one starts ShangjiActivity directly, and the cancel button only dismisses.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.home.ShangjiActivity;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.videochoose.TCVideoChooseActivity;
import com.fenrator.hhh.dvplayer.xiaoshipin.videorecord.TCVideoRecordActivity;

public class AddDialog extends Dialog implements View.OnClickListener {
    /**
     * Only the one-argument constructor fills this field, and both onCreate and onClick read it,
     * so callers need that constructor.
     */
    Context Context;

    public AddDialog(Context context) {
        this(context, R.style.shareDialog);
        this.Context = context;
    }

    public AddDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add);

        Window window = this.getWindow();
        // 获取窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        // Width is the screen width in pixels as ScreenUtil reports it, so with bottom gravity the
        // sheet spans the whole bottom edge.
        lp.width = ScreenUtil.getScreenWidth(Context);
        // 设置窗口的属性
        window.setAttributes(lp);

        // 点击空白处可以dismiss
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.bendi).setOnClickListener(this);
        findViewById(R.id.shipin).setOnClickListener(this);
        findViewById(R.id.shangji).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button closes the sheet before anything else starts,
        // including cancel, which has no case below.
        dismiss();
        switch (v.getId()) {
            case R.id.bendi:
                // The chosen activity starts only after ChoiceVedioTimeDialog calls back. Here the
                // position it reports is ignored; recording hands it on as the length in seconds.
                new ChoiceVedioTimeDialog(Context, new ChoiceVedioTimeDialog.GetPicListener() {
                    @Override
                    public void GetPic(int position) {
                        Context.startActivity(new Intent(Context, TCVideoChooseActivity.class));
                    }
                }).show();
                break;
            case R.id.shipin:
                new ChoiceVedioTimeDialog(Context, new ChoiceVedioTimeDialog.GetPicListener() {
                    @Override
                    public void GetPic(int position) {
                        // Position 0 gives a duration extra of 15f; any other position, such as 1,
                        // gives 60f.
                        Context.startActivity(new Intent(Context, TCVideoRecordActivity.class).putExtra("duration", position == 0 ? 15f : 60f));
                    }
                }).show();
                break;
            case R.id.shangji:
                Context.startActivity(new Intent(Context, ShangjiActivity.class));
                break;
        }
    }
}
