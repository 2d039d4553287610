package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

/**
 * 退出登录确认. Only enter calls the listener; cancer, back and touching outside just close it.
 */
public class CenterDialog extends Dialog {
    Context context;
    exitListener listener;

    public CenterDialog(Context context, exitListener listener) {
        super(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.title)).setText("确定退出登录吗？");
        findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.exit(true);
                dismiss();
            }
        });
    }

    public interface exitListener {
        void exit(boolean isConfim);
    }
}
