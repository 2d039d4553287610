/*
 * Centered, full-width dialog that states the user's current level and shows an underlined link
 * next to it. Tapping the link passes the same userLevel string back through ClickListener, and
 * the dialog does not dismiss itself.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class PublishTypeUserLevelDialog extends Dialog {

    Activity context;
    ClickListener listener;
    private TextView msg,upBtn;
    private String userLevel;

    public interface ClickListener {
        void click(String userLevel);
    }

    /**
     * Uses the enterDialog style; userLevel is the raw string from the caller, kept unchanged for
     * the callback.
     */
    public PublishTypeUserLevelDialog(Activity context, String userLevel, ClickListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
        this.userLevel = userLevel;
    }

    public PublishTypeUserLevelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_publish_user_level);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        msg = findViewById(R.id.msg);
        upBtn = findViewById(R.id.upBtn);
        // ORs the underline flag into the existing paint flags, so other text flags are kept.
        upBtn.getPaint().setFlags(upBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String type;
        // "2" selects the second label, and "1", null and every other value fall back to the first
        // label.
        if ("1".equals(userLevel)) {
            type = "推客";
        } else if ("2".equals(userLevel)) {
            type = "推商";
        } else {
            type = "推客";
        }
        msg.setText("当前是" + type + "身份, ");
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the original userLevel, not the label, so callers still see values
                // outside "1" and "2".
                listener.click(userLevel);
            }
        });
    }
}
