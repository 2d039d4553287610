package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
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
 * Asks before a delivery address is deleted; 确定 reports exit(true) and closes.
 */
public class DelAddressDialog extends Dialog {

    Context context;
    exitListener listener;

    public DelAddressDialog(Activity context, exitListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
    }

    public DelAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_address);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView cancer = (TextView) findViewById(R.id.cancer);
        TextView enter = (TextView) findViewById(R.id.enter);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("确定删除该收货地址吗？");
        cancer.setText("取消");
        enter.setText("确定");

        cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.exit(true);
            }
        });
    }

    public interface exitListener {
        void exit(boolean isConfirm);
    }
}
