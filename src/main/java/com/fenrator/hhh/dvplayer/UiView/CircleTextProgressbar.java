/*
 * A TextView that draws a filled disc and a progress arc behind its text, and runs its countdown
 * on the view's own message queue. `start` resets progress to 100 and posts `step`. Each `step`
 * lowers progress by one, redraws, reports to the listener and posts itself again until progress
 * reaches 0. `stop` and detaching both remove the pending step.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

/**
 * 启动页的"跳过"倒计时圆环: 中间是文字, 外圈随剩余时间从满圈走到空。
 * start() 在 timeMillis 内把进度从 100 减到 0, 每一步告诉监听者当前进度; 进度为 0 即倒计时结束。
 * stop() 停止 (跳过时用), 离开窗口时也会停止。
 */
public class CircleTextProgressbar extends TextView {

    private static final int MAX = 100;

    /**
     * Total length of the countdown. Each of the 100 steps waits `timeMillis / MAX`, e.g. 3000 ms
     * gives 30 ms per step.
     */
    private long timeMillis = 3000;
    private int progress = MAX;
    private int what;
    private OnCountdownProgressListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final int lineWidth;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Removing itself first keeps at most one step pending at a time.
            removeCallbacks(this);
            progress--;
            invalidate();
            if (listener != null) {
                listener.onProgress(what, progress);
            }
            // Reposting stops once progress reaches 0, so the listener's last call carries 0.
            if (progress > 0) {
                postDelayed(this, timeMillis / MAX);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring stroke is 3dp wide, and the padding is four stroke widths on every side so the
        // text clears the ring.
        lineWidth = (int) (3 * getResources().getDisplayMetrics().density);
        int pad = lineWidth * 4;
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.ui_skip);
        }
    }

    /** 倒计时总时长 (毫秒) */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /** what 原样回给监听者, 用来区分多个倒计时 */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.what = what;
        this.listener = listener;
    }

    /** 从满圈重新开始倒计时 */
    public void start() {
        // Stopping before the reset keeps a running countdown from gaining a second pending step.
        stop();
        progress = MAX;
        invalidate();
        postDelayed(step, timeMillis / MAX);
    }

    public void stop() {
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 圆的直径按文字自身的大小算, 不随 match_parent 撑大
        int size = (int) Math.max(getPaint().measureText(getText().toString()), getLineHeight())
                + getPaddingLeft() + getPaddingRight();
        // Example: text 40px wide with a 20px line height at density 3 gives 40 + 36 + 36 = 112px.
        // `resolveSize` still honours exact or at-most limits from the parent.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves one stroke width inside the bounds, so the arc is not clipped at the
        // edge.
        float r = Math.min(getWidth(), getHeight()) / 2f - lineWidth;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ui_ring_bg));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.theme));
        arc.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts at -90 degrees (the top) and sweeps clockwise by the progress share of a
        // full turn, e.g. progress 25 sweeps 90 degrees. `super.onDraw` runs last so the text lies
        // on top.
        canvas.drawArc(arc, -90, 360f * progress / MAX, false, paint);
        super.onDraw(canvas);
    }

    public interface OnCountdownProgressListener {
        /** progress 从 100 走到 0; 0 表示倒计时结束 */
        void onProgress(int what, int progress);
    }
}
