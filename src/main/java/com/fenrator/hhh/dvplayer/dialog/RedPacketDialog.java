/*
 * Red-packet dialog with an optional title and image, set up through chained setters that can run
 * before or after show. onCreate builds the views and applies the values, and the show override
 * applies them again so later setter calls appear on the next show. Tapping the image forwards to
 * the listener's onNegtiveClick, and tapping outside does not close the dialog.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

public class RedPacketDialog extends Dialog {
    private TextView titleTv;
    private String title;
    /**
     * -1 means no image, and refreshView then hides the ImageView.
     */
    private int imageResId = -1;
    private ImageView imageIv;

    public RedPacketDialog(Context context) {
        super(context, R.style.GeneralDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redpacket);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        imageIv = (ImageView) findViewById(R.id.image);
    }

    private void refreshView() {
        // An empty or null title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // Example: setImageResId(-1), or never calling it, makes the image GONE, so there is
        // nothing left to tap.
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image taps with no listener set are ignored. The tap is routed to
                // onNegtiveClick.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining. The value shows on screen only once onCreate or show runs
     * refreshView.
     */
    public RedPacketDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RedPacketDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public OnClickBottomListener onClickBottomListener;

    public RedPacketDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        public void onPositiveClick();

        public void onNegtiveClick();
    }
}
