/*
 * Extends AppCompatEditText and acts as its own focus and text listener. Focus changes and text
 * edits both recompute whether the clear drawable shows, from the stored hasFocus and the current
 * length. onTouchEvent empties the text when a tap ends over that drawable. The drawable is read
 * once in the constructor and then put into or taken out of the right compound slot, while the
 * other three slots stay untouched.
 */
package com.fenrator.hhh.sidebarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;

/**
 * An EditText with a clear button at its right end: shown while it has focus and text, a tap on
 * it empties the text. The button is the right drawable set in the layout, else a default one.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right slot of the compound drawables, which are ordered left, top, right,
        // bottom.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.clear_edit_delete);
        }
        // setCompoundDrawables draws with the bounds already set, so they are given here from the
        // intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Hidden at first; it appears only once the field has focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only on release, with x between the start of the total right padding,
        // where the icon sits, and the inner edge of the plain padding. With width 300, total
        // right padding 60 and padding 12, x from 240 to 288 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so caret and focus handling work as for any tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored for onTextChanged, which gets no focus argument.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The current left, top and bottom drawables are passed back in, so only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This method also overrides TextView.onTextChanged, which the super constructor can call
        // while setting the initial text, before mClearDrawable is assigned. The null check covers
        // that call.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
