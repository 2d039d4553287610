/*
 * Draws a row of equal-width text tabs and marks one as selected: its text takes the theme color
 * and a short bar is drawn under it. setmCount sets the weight sum that divides the width.
 * setTabData rebuilds one TextView child per title and then selects a starting position. A tab
 * click runs select before the listener is called. select stores the index in selected, recolors
 * every child and invalidates. dispatchDraw reads selected and mCount to place the bar, so the bar
 * lines up with a tab only when mCount equals the number of titles.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

import java.util.List;

/**
 * 横向标签栏, 选中的标签文字变主题色并在下面画一条线。setmCount 设标签数 (每个占 1/mCount 宽),
 * setTabData 给标题和点击监听 (可带初始选中的位置); 点击标签 i 时选中它并回调 onClick(i)。
 */
public class TabIndicator2 extends LinearLayout {

    /**
     * Divisor for both the weight sum and the bar position; setmCount keeps it at 1 or more, so
     * dispatchDraw never divides by zero.
     */
    private int mCount = 1;
    private int selected;
    private final Paint linePaint = new Paint();
    /**
     * Bar thickness in pixels, 2dp, so 4 px at density 2.0; it is also the unit for the tab
     * padding.
     */
    private final int lineHeight;

    public TabIndicator2(Context context) {
        this(context, null);
    }

    public TabIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.theme));
    }

    public void setmCount(int mCount) {
        // Values below 1, zero and negatives included, are raised to 1.
        this.mCount = Math.max(1, mCount);
        setWeightSum(this.mCount);
    }

    public void setTabData(List<String> titles, TabClickListener listener) {
        setTabData(titles, listener, 0);
    }

    public void setTabData(List<String> titles, final TabClickListener listener, int selectedPosition) {
        removeAllViews();
        // Vertical padding of five bar heights, 10dp above and below each title.
        int pad = lineHeight * 5;
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the weight sum set by
            // setmCount.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Runs after the children are added so select can recolor them; the position is not
        // checked against the title count.
        select(selectedPosition);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.theme : R.color.gray_text));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float w = getWidth() / (float) mCount;
        // The bar spans the middle half of slot selected and sits lineHeight tall at the bottom
        // edge: with width 1080 and mCount 4, w is 270, and selected 1 draws from 337.5 to 472.5.
        canvas.drawRect(w * selected + w / 4, getHeight() - lineHeight, w * (selected + 1) - w / 4, getHeight(), linePaint);
    }

    public interface TabClickListener {
        void onClick(int position);
    }
}
