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
 * 头像底部弹框: takePhoto → GetPic(0), choicePhoto (相册) → 1, lookPhoto (查看头像) → 2; cancer closes.
 */
public class ChoicePic2Dialog extends Dialog implements View.OnClickListener {
    Context context;
    GetPicListener listener;

    public ChoicePic2Dialog(Context context, GetPicListener listener) {
        super(context, R.style.shareDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_pic2);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInAndOutStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.takePhoto).setOnClickListener(this);
        findViewById(R.id.choicePhoto).setOnClickListener(this);
        findViewById(R.id.lookPhoto).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.takePhoto:
                listener.GetPic(0);
                break;
            case R.id.choicePhoto:
                listener.GetPic(1);
                break;
            case R.id.lookPhoto:
                listener.GetPic(2);
                break;
        }
    }

    public interface GetPicListener {
        void GetPic(int code);
    }
}
