/*
 * Fills PhoneBindActivity's eight view fields from the layout and sends clicks on titleback,
 * codeBtn and enter to the activity's onViewClicked, where the view id picks the action. The three
 * clickable views are remembered so unbind can strip their listeners. unbind also nulls all eight
 * fields and marks the binding spent, after which another unbind throws.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class PhoneBindActivity_ViewBinding  implements Unbinder {
    private PhoneBindActivity target;

    private View titlebackClick;
    private View codeBtnClick;
    private View enterClick;

    public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
        // The one-argument form searches from the window's decor view, so the layout must already
        // be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException quoting the field description if
        // the id is missing or the view has another type, so a layout mismatch shows up here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
        target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
        titlebackClick = view;
        // Debounced so that a burst of taps results in one call; the listener holds target until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", LinearLayout.class);
        target.codeid = Utils.findRequiredViewAsType(source, R.id.codeid, "field 'codeid'", EditText.class);
        view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onViewClicked'");
        target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
        codeBtnClick = view;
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
        // phoneid is bound as a field only; no listener is attached to it.
        target.phoneid = Utils.findRequiredViewAsType(source, R.id.phoneid, "field 'phoneid'", EditText.class);
    }

    @Override
    public void unbind() {
        PhoneBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this call is the last one allowed.
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.phone = null;
        target.truename = null;
        target.codeid = null;
        target.codeBtn = null;
        target.enter = null;
        target.phoneid = null;

        titlebackClick.setOnClickListener(null);
        titlebackClick = null;
        codeBtnClick.setOnClickListener(null);
        codeBtnClick = null;
        enterClick.setOnClickListener(null);
        enterClick = null;
    }
}
