/*
 * Builds a vertical list from BigClassification groups. Each group gets an optional gray title and
 * a FlowLayout of rounded tags, one tag per ListBean. setData drops and rebuilds every child view.
 * Each tag reads the listener field only when it is clicked, so setOnSelectedListener works before
 * or after setData. FlowLayout applies the same wrap rule when measuring and when laying out, so
 * its measured height fits the rows it draws.
 */
package com.fenrator.hhh.dvplayer.tools.shopselect;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

import java.util.List;

/**
 * Groups of tappable tags (e.g. the search history): each group's title, then its items as tags
 * that wrap onto new rows. A tap on a tag tells the OnSelectedListener its id and name.
 */
public class ShoppingSelectView2 extends LinearLayout {

    private OnSelectedListener listener;

    public ShoppingSelectView2(Context context) {
        this(context, null);
    }

    public ShoppingSelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the groups in place of the ones shown before.
     */
    public void setData(List<BigClassification> data) {
        // Null data leaves the view empty, with the old groups already removed.
        removeAllViews();
        if (data == null) {
            return;
        }
        for (BigClassification big : data) {
            // A group with a null or empty title shows only its tags.
            if (!TextUtils.isEmpty(big.title)) {
                TextView title = new TextView(getContext());
                title.setText(big.title);
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                title.setPadding(dp(10), dp(10), dp(10), 0);
                addView(title);
            }
            // The 10 dp gap is used both between tags in a row and between rows.
            FlowLayout flow = new FlowLayout(getContext(), dp(10));
            flow.setPadding(dp(10), dp(10), dp(10), dp(10));
            if (big.list != null) {
                for (final BigClassification.ListBean item : big.list) {
                    flow.addView(tag(item));
                }
            }
            // The MATCH_PARENT width gives the FlowLayout a fixed width to wrap against.
            addView(flow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView tag(final BigClassification.ListBean item) {
        TextView tag = new TextView(getContext());
        tag.setText(item.name);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
        // A name wider than the row is cut with an ellipsis, since each tag is measured AT_MOST
        // the row width.
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF2F2F2);
        bg.setCornerRadius(dp(14));
        tag.setBackground(bg);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(item.id, item.name);
                }
            }
        });
        return tag;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: at density 2.75, dp(10) is (int)(27.5 + 0.5) = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Lays its children left to right and starts a new row where one doesn't fit.
     */
    static class FlowLayout extends ViewGroup {
        private final int gap;

        FlowLayout(Context context, int gap) {
            super(context);
            this.gap = gap;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // With an UNSPECIFIED width there is no limit, so all tags go on one row.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                maxWidth = Integer.MAX_VALUE;
            }
            int x = 0, y = 0, rowHeight = 0, width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // x > 0 keeps at least one tag on every row, even a tag wider than maxWidth, so no
                // row is empty.
                if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                x += child.getMeasuredWidth() + gap;
                // x carries a gap after each tag, and width takes it off again. Example: tags of
                // 100 and 80 px with gap 28 give x = 128, then 236, and width = 208.
                width = Math.max(width, x - gap);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // Height is the finished rows with their gaps (y) plus the last row. With no children,
            // only the padding remains.
            setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int maxRight = r - l - getPaddingRight();
            int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Same wrap test as onMeasure, counted from the left padding, so the rows match
                // the measured height.
                if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                    x = getPaddingLeft();
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
    }
}
