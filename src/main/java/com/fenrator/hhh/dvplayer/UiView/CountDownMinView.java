/*
 * Counts down whole seconds with a Runnable that posts itself again. `initTime` turns hours,
 * minutes and seconds into one total and shows it, and `start` runs the tick at once. Each tick
 * shows the value before lowering it, so each count stays on screen for a full second. Detaching
 * removes the pending tick.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 订单支付的剩余时间 (分:秒, 有小时时 时:分:秒)。initTime 设时间, start() 每秒减一, 到 0 时回调 onTimeComplete。
 */
public class CountDownMinView extends TextView {

    private long seconds;
    private OnTimeCompleteListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            show();
            // At zero the tick has already shown 00:00; it calls the listener once and does not
            // post itself again.
            if (seconds <= 0) {
                if (listener != null) {
                    listener.onTimeComplete();
                }
                return;
            }
            seconds--;
            postDelayed(this, 1000);
        }
    };

    public CountDownMinView(Context context) {
        this(context, null);
    }

    public CountDownMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.RED);
    }

    public void initTime(long h, long m, long s) {
        seconds = h * 3600 + m * 60 + s;
        show();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    public void start() {
        // `tick` removes its own pending posts first, so calling `start` again restarts the
        // countdown without a second chain.
        tick.run();
    }

    private void show() {
        // E.g. 3725 s shows as 01:02:05, and 65 s shows as 01:05 with no hour part.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        setText(h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
