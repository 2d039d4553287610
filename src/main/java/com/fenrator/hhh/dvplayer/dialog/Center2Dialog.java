/*
 * Shows a centred, screen-wide confirm dialog with a title supplied by the caller, and reports
 * only a confirmation. Enter calls the listener with true just before dismissing. Cancel, back and
 * outside taps dismiss without calling it, so exit never receives false from here.
 */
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

public class Center2Dialog extends Dialog{
    Context context;
    exitListener listener;
    String titlestr;
    /**
     * Only this constructor sets the context, the title and the listener, all of which onCreate
     * reads.
     */
    public Center2Dialog(Context context,String titlestr, exitListener listener) {
        this(context, R.style.enterDialog);
        this.context=context;
        this.listener=listener;
        this.titlestr=titlestr;
    }

    public Center2Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center);

        Window window = this.getWindow();
        // 获取窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        // 设置窗口的属性
        window.setAttributes(lp);

        // 点击空白处可以dismiss
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView title = findViewById(R.id.title);
        title.setText(titlestr);

        findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.exit(true);
                dismiss();
            }
        });
    }

    public interface exitListener{
        /**
         * value is always true from this dialog.
         */
        void exit(boolean value);
    }
}
