/*
 * Connects PhoneChangeActivity to its layout: eight views are looked up by id and stored in the
 * activity, and titleback, codeBtn and enter get debounced listeners that call the activity's
 * onViewClicked. The three click sources stay referenced here so unbind can remove their
 * listeners. unbind nulls every field and can run just once.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class PhoneChangeActivity_ViewBinding  implements Unbinder {
    private PhoneChangeActivity target;

    private View titlebackClick;
    private View codeBtnClick;
    private View enterClick;

    public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneChangeActivity_ViewBinding(final PhoneChangeActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at this point, with the quoted description in
        // the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
        target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
        titlebackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.phoneid = Utils.findRequiredViewAsType(source, R.id.phoneid, "field 'phoneid'", EditText.class);
        target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", LinearLayout.class);
        target.codeid = Utils.findRequiredViewAsType(source, R.id.codeid, "field 'codeid'", EditText.class);
        view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onViewClicked'");
        // Cast to Button to match the field; a layout that used another widget for codeBtn would
        // fail this cast at bind time.
        target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", Button.class);
        codeBtnClick = view;
        // Each listener captures target; this is the reference that unbind releases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
        target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
        enterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before clearing means a repeat call hits the check above and throws.
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.phone = null;
        target.phoneid = null;
        target.truename = null;
        target.codeid = null;
        target.codeBtn = null;
        target.enter = null;

        // Removing the listeners stops clicks from reaching an activity whose fields are now null.
        titlebackClick.setOnClickListener(null);
        titlebackClick = null;
        codeBtnClick.setOnClickListener(null);
        codeBtnClick = null;
        enterClick.setOnClickListener(null);
        enterClick = null;
    }
}
