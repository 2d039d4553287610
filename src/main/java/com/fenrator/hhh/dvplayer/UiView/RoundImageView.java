/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view, rebuilding the
 * clip path on every draw so size changes are followed. With no drawable it fills the same rounded
 * shape with the placeholder colour.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenrator.hhh.dvplayer.R;

/**
 * 圆角图片 (视频封面)。没有图片时画灰色圆角块作占位。
 */
public class RoundImageView extends ImageView {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6dp corner radius in pixels, e.g. 18 px at density 3.
        radius = 6 * getResources().getDisplayMetrics().density;
        placeholder.setColor(ContextCompat.getColor(context, R.color.ui_placeholder));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (getDrawable() == null) {
            canvas.drawRoundRect(rect, radius, radius, placeholder);
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // `save` and `restore` limit the clip to the image, so the canvas is unclipped for
        // anything drawn later.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
