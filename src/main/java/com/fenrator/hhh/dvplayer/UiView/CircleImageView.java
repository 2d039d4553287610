/*
 * Changes the library circle view only for the case with no image: `onDraw` fills the view's
 * inscribed circle with the placeholder colour instead of letting the library draw.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fenrator.hhh.dvplayer.R;

/**
 * 圆形头像: 由 de.hdodenhof 的 CircleImageView 画圆; 还没有图片时画一个灰色圆作占位。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    private Paint placeholder;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholder.setColor(ContextCompat.getColor(context, R.color.ui_placeholder));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            // The radius is half the shorter side, e.g. a 40x60 view gets a circle of radius 20
            // centred in it.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, placeholder);
            return;
        }
        super.onDraw(canvas);
    }
}
