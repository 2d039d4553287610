package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.fenrator.hhh.dvplayer.R;

import java.util.List;

/**
 * Texts with coloured parts for the countdown views.
 */
public class CustomerViewUtils {

    /**
     * The text with the time's parts coloured: timeIndexes (CountDownTextView.getTimeIndexes())
     * holds the {start, end} (end excluded) of each digit group in text. With isBackground the
     * digits are white on red, else red.
     */
    public static CharSequence getMixedText(Context context, String text, List<int[]> timeIndexes, boolean isBackground) {
        SpannableString span = new SpannableString(text);
        int red = ContextCompat.getColor(context, R.color.price_red);
        for (int[] index : timeIndexes) {
            int start = Math.max(0, index[0]);
            int end = Math.min(text.length(), index[1]);
            if (start >= end) {
                continue;
            }
            if (isBackground) {
                span.setSpan(new BackgroundColorSpan(red), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(red), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
