/*
 * Connects the nickname screen's fields to its layout and forwards clicks to it. The title and
 * name views are looked up by id and stored. The save view is stored and given a click listener;
 * the back view gets only a listener, with no field. Both listeners call onViewClicked. unbind
 * clears the fields, removes both listeners and may run only once.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;

    /**
     * Back view, kept only so unbind can remove its listener.
     */
    private View view2131297330;
    /**
     * Save view, also stored in the activity's other field.
     */
    private View view2131297008;

    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        // Binds against the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
        target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
        view2131297008 = view;
        // A debouncing listener ignores repeat taps in quick succession, which keeps a double tap
        // on save from starting two requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets no field here; a layout without this id makes binding throw with the
        // given description.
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
        ChangeNameActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.name = null;
        target.other = null;

        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297330.setOnClickListener(null);
        view2131297330 = null;
    }
}
