/*
 * Bottom sheet with three buttons whose taps are passed to a listener set by the caller instead of
 * being handled here. The friend button calls onNegtiveClick, wecat calls onPositiveClick and
 * cancer calls onCancelClick. Tapping a button does not close the sheet; back and outside touches
 * do, since both cancel settings are true. With no listener set, the buttons do nothing.
 */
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

public class ShareWachetDialog extends Dialog {

    /**
     * Returns this so the call can be chained after the constructor. It works before or after
     * show(), because each click handler reads the field at tap time.
     */
    public ShareWachetDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 阴性按钮点击
         */
        void onNegtiveClick();
        /**
         * 阳性按钮点击
         */
        void onPositiveClick();
        /**
         * 取消点击
         */
        void onCancelClick();
    }
    Context Context;
    public OnClickBottomListener onClickBottomListener;

    /**
     * Both constructors store the Context that onCreate uses for the width.
     */
    public ShareWachetDialog(Context context) {
        this(context, R.style.tranDialog);
        this.Context = context;
    }



    public ShareWachetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.Context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_share);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        // Full screen width, anchored to the bottom edge by the gravity set above.
        lp.width = ScreenUtil.getScreenWidth(Context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks the listener for null at tap time, so a listener set later
                // still receives the taps.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        findViewById(R.id.wecat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCancelClick();
                }
            }
        });
    }


}
