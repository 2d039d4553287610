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
 * Bottom menu for the media of a 商机 post: pictures from the album (0) or a short video (1).
 */
public class ChoicePic3Dialog extends Dialog implements View.OnClickListener {
    Context context;
    GetPicListener listener;

    public interface GetPicListener {
        void GetPic(int type);
    }

    public ChoicePic3Dialog(Context context, GetPicListener listener) {
        super(context, R.style.shareDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_pic3);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.xiangce).setOnClickListener(this);
        findViewById(R.id.shipin).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.xiangce:
                listener.GetPic(0);
                break;
            case R.id.shipin:
                listener.GetPic(1);
                break;
        }
    }
}
