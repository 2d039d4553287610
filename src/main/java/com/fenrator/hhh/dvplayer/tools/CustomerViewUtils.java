package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.fenrator.hhh.dvplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts with coloured parts for the countdown views.
 */
public class CustomerViewUtils {

    /**
     * The text with the time's parts coloured: timeIndexes (CountDownTextView.getTimeIndexes(), an
     * int[] or a List of Integer) holds [start, end) pairs of the digit groups in text. With
     * isBackground the digits are white on red, else red.
     */
    public static CharSequence getMixedText(Context context, String text, Object timeIndexes, boolean isBackground) {
        SpannableString span = new SpannableString(text);
        List<Integer> indexes = new ArrayList<>();
        if (timeIndexes instanceof int[]) {
            for (int i : (int[]) timeIndexes) {
                indexes.add(i);
            }
        } else if (timeIndexes instanceof List) {
            for (Object i : (List<?>) timeIndexes) {
                indexes.add(((Number) i).intValue());
            }
        }
        int red = ContextCompat.getColor(context, R.color.price_red);
        for (int i = 0; i + 1 < indexes.size(); i += 2) {
            int start = Math.max(0, indexes.get(i));
            int end = Math.min(text.length(), indexes.get(i + 1));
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
