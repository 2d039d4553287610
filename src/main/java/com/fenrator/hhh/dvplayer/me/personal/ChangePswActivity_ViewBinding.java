/*
 * Connects the password screen's fields to its layout and forwards clicks to it. The title and the
 * three password fields are looked up by id and stored. The save view is stored and gets a click
 * listener; the back view gets only a listener. Both listeners call onViewClicked. unbind clears
 * all five fields and both listeners and may run only once.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
    private ChangePswActivity target;

    /**
     * Back view, kept only so unbind can remove its listener.
     */
    private View view2131297330;
    /**
     * Save view, also stored in the activity's other field.
     */
    private View view2131297008;

    public ChangePswActivity_ViewBinding(ChangePswActivity target) {
        // Uses the window's decor view as the lookup root; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Required lookups throw with the given description when a view id is missing from the
        // layout.
        target.oldpsw = Utils.findRequiredViewAsType(source, R.id.oldpsw, "field 'oldpsw'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
        target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
        view2131297008 = view;
        // A debouncing listener ignores rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view has no field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
        view2131297330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePswActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.oldpsw = null;
        target.name = null;
        target.name2 = null;
        target.other = null;

        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297330.setOnClickListener(null);
        view2131297330 = null;
    }
}
