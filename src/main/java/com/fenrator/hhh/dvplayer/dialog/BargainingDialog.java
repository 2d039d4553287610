/*
 * Shows a centred, screen-wide dialog with a price followed by "元", and reports through
 * BargainingListener which of its two controls was tapped. Neither control dismisses the dialog
 * here, so the listener decides whether to close it. Back and outside taps close it without a
 * callback.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

/**
 * Describe：讨价还价dialog
 */

public class BargainingDialog extends Dialog {
    Context context;
    BargainingListener bargainingListener;
    String bargainingPrice;
    private TextView price, bargainingBtn;
    private ImageView imgClose;


    /**
     * Only this constructor sets the context, the price and the listener, and onCreate reads all
     * three.
     */
    public BargainingDialog(Context context,String bargainingPrice, BargainingListener bargainingListener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.bargainingPrice = bargainingPrice;
        this.bargainingListener = bargainingListener;
    }

    public BargainingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bargaining);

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


        price = findViewById(R.id.price);
        bargainingBtn = findViewById(R.id.bargainingBtn);
        imgClose = findViewById(R.id.imgClose);

        // The price is printed as given with "元" appended; no number formatting is applied.
        price.setText(bargainingPrice+"元");
        bargainingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 marks the bargaining button; the close icon below sends 1.
                bargainingListener.lostType(2);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bargainingListener.lostType(1);
            }
        });
    }

    /**
     * Describe: 回调监听
     */
    public interface BargainingListener {
        /**
         * parm is 1 for the close icon and 2 for the bargaining button; this dialog sends no other
         * value.
         */
        void lostType(int parm);
    }

}
