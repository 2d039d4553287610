/*
 * Runs a per-second countdown on the view's message queue. `startCountDown` stores the seconds,
 * applies the clickable setting and runs `tick` at once. Each tick formats `remaining`, hands it
 * to the tick listener or sets it as the text, then decrements it and posts itself again. When
 * `remaining` reaches 0, the view is enabled again, shows either `normalText` or a zero time, and
 * the finish listener fires. `showTime` keeps the last formatted value so `getTimeIndexes` can
 * find its digit runs.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按秒倒计时的 TextView (拼团剩余时间)。setter 可链式调用, startCountDown(秒) 开始。
 * 每秒回调 onTick(剩余毫秒, 显示的时间, 本控件); 没有 tick 监听时自己显示时间。
 * getTimeIndexes() 给出显示文字里各段数字的 {起, 止} 下标, 从 beforeIndex 算起 (前面是 "还剩 " 之类的前缀)。
 */
public class CountDownTextView extends TextView {

    private String normalText = "";
    private int beforeIndex;
    private boolean countDownClickable = true;
    private boolean isShowComplete;
    private boolean showFormatTime = true;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    /**
     * Seconds left. It is turned into milliseconds only for `onTick`.
     */
    private long remaining;
    /**
     * The last time string `tick` produced. It is empty before the first tick, and then
     * `getTimeIndexes` returns an empty list.
     */
    private String showTime = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Dropping pending copies first means a repeated `startCountDown` replaces the old
            // countdown instead of running two.
            removeCallbacks(this);
            // A start value of 0 or less goes straight to this finish branch on the first run.
            if (remaining <= 0) {
                setEnabled(true);
                if (isShowComplete) {
                    setText(normalText);
                } else {
                    showTime = showFormatTime ? format(0) : "0";
                    if (tickListener != null) {
                        tickListener.onTick(0, showTime, CountDownTextView.this);
                    } else {
                        setText(showTime);
                    }
                }
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            showTime = showFormatTime ? format(remaining) : String.valueOf(remaining);
            if (tickListener != null) {
                tickListener.onTick(remaining * 1000, showTime, CountDownTextView.this);
            } else {
                setText(showTime);
            }
            remaining--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static String format(long sec) {
        // Hours are not wrapped into days, e.g. 3725 gives 01:02:05 and 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }

    /** 开始前显示的文字, 也是结束时的完成文字 */
    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        setText(normalText);
        return this;
    }

    /** 显示文字里时间数字开始的下标 (变色的起点) */
    public CountDownTextView setBeforeIndex(int beforeIndex) {
        this.beforeIndex = beforeIndex;
        return this;
    }

    /** 倒计时期间能否点击 */
    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /** 结束后是否显示完成文字 */
    public CountDownTextView setIsShowComplete(boolean isShowComplete) {
        this.isShowComplete = isShowComplete;
        return this;
    }

    /** true 显示 时:分:秒, false 显示秒数 */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /** 当前显示时间里每段数字的 {起, 止} 下标 (已加上 beforeIndex) */
    public List<int[]> getTimeIndexes() {
        List<int[]> indexes = new ArrayList<>();
        int start = -1;
        // The scan runs one position past the end so a digit run at the end of the string is still
        // closed. For 01:02:05 with `beforeIndex` 3 the result is {3,5}, {6,8}, {9,11}; with
        // `showFormatTime` off, "90" gives the single pair {3,5}.
        for (int i = 0; i <= showTime.length(); i++) {
            boolean digit = i < showTime.length() && Character.isDigit(showTime.charAt(i));
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                indexes.add(new int[]{beforeIndex + start, beforeIndex + i});
                start = -1;
            }
        }
        return indexes;
    }

    /** 从 seconds 秒开始倒数; 再次调用会重新开始 (列表复用时) */
    public void startCountDown(long seconds) {
        remaining = seconds;
        // While counting, the enabled state follows `countDownClickable`; finishing always enables
        // the view again.
        setEnabled(countDownClickable);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownTickListener {
        void onTick(long millisUntilFinished, String formatTime, CountDownTextView countDownView);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
