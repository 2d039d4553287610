/*
 * Folding happens in `onMeasure`. After a normal measure, if the original text is shown and lays
 * out in more than four lines, it builds either a cut version ending in an ellipsis and the more
 * label, or the full text plus the less label, swaps that in and measures again. A `setText` from
 * outside records the original and collapses the view. `show` sets `folding` while it swaps text,
 * so its swaps keep the original. A click flips `expanded` and puts the original back, which
 * starts the next rebuild.
 */
package com.fenrator.hhh.dvplayer.UiView.FoldTextView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

/**
 * 折叠长文字的 TextView: 超过 FOLD_LINES 行时只显示前几行并在末尾加 "…全文", 点一下展开 (末尾 "收起"), 再点折叠。
 */
public class FoldTextView extends TextView {

    private static final int FOLD_LINES = 4;

    // 这些字段在父类构造里就会被 setText 写入, 所以不在声明处赋初值
    private CharSequence fullText;
    private boolean expanded;
    private boolean folding; // 自己换显示文字时不当作新内容
    private boolean shownAsIs; // 当前显示的是原文 (还没折叠/加"收起")

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show(fullText);
            }
        });
        // `setOnClickListener` made the view clickable. Running `setText` again records the XML
        // text and sets clickable back to false until the text proves long enough to fold.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!folding) {
            fullText = text == null ? "" : text;
            expanded = false;
            shownAsIs = true;
            setClickable(false);
        }
        super.setText(text, type);
    }

    private void show(CharSequence text) {
        folding = true;
        setText(text);
        folding = false;
        // This is a reference comparison: only putting `fullText` itself back counts as showing
        // the original, while a built SpannableStringBuilder leaves this false and stops the next
        // measure from folding again.
        shownAsIs = text == fullText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (!shownAsIs || layout == null || layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        setClickable(true);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String tail;
        if (expanded) {
            sb.append(fullText).append(' ');
            tail = getResources().getString(R.string.ui_fold_less);
        } else {
            // The cut ends four characters before the end of the fourth line to leave room for the
            // ellipsis and label, e.g. a fourth line ending at index 120 keeps 116 characters.
            // `max` keeps the end from going negative.
            int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - 4);
            sb.append(fullText.subSequence(0, end)).append('…');
            tail = getResources().getString(R.string.ui_fold_more);
        }
        int start = sb.length();
        sb.append(tail);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show(sb);
        // The view is measured again because the displayed text changed after the first measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
