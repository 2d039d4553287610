/*
 * Draws nothing until `start`. Then a 600 ms ValueAnimator moves `fraction` from 0 to 1 and
 * redraws on each update. `onDraw` maps `fraction` to a filled theme-coloured circle that reaches
 * full size at 0.4. From there it draws a growing leading part of a fixed two-segment check path,
 * cut to length with PathMeasure, so the mark is complete at 1.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;

/**
 * 关注成功后的打勾动画 (播放页关注按钮的位置): start() 后先长出一个圆, 再画出白色的勾。start 前不画任何东西。
 */
public class STickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final Path part = new Path();
    private float fraction = -1; // -1: 还没开始

    public STickView(Context context) {
        this(context, null);
    }

    public STickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 30dp square; `resolveSize` lets an exact size from the parent
        // win.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fraction < 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // 前 40% 圆长大, 后 60% 画勾
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.theme));
        // E.g. `fraction` 0.2 draws the circle at half the radius; from 0.4 on it stays at `r`.
        canvas.drawCircle(cx, cy, r * Math.min(1f, fraction / 0.4f), paint);
        if (fraction <= 0.4f) {
            return;
        }
        // The check's points are fractions of `r` measured from the centre, so the mark scales
        // with the view.
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        part.reset();
        // The length drawn is the progress through the last 60% of the animation: `fraction` 0.7
        // draws half the check and 1 draws all of it. Passing true for `startWithMoveTo` starts
        // the segment at the left end of the check.
        measure.getSegment(0, measure.getLength() * (fraction - 0.4f) / 0.6f, part, true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 18% of the radius, with the round caps set in the constructor.
        paint.setStrokeWidth(r * 0.18f);
        paint.setColor(Color.WHITE);
        canvas.drawPath(part, paint);
    }
}
