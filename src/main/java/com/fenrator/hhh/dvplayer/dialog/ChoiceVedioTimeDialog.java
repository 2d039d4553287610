package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

/**
 * Bottom menu for the length of the video to publish: 15 seconds (0) or 60 seconds (1).
 */
public class ChoiceVedioTimeDialog extends Dialog implements View.OnClickListener {
    Context context;
    GetPicListener listener;

    public interface GetPicListener {
        void GetPic(int position);
    }

    public ChoiceVedioTimeDialog(Context context, GetPicListener listener) {
        super(context, R.style.shareDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_vedio_time);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.time1).setOnClickListener(this);
        findViewById(R.id.time2).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.time1:
                listener.GetPic(0);
                break;
            case R.id.time2:
                listener.GetPic(1);
                break;
        }
    }
}
