/*
 * Connects ForgetPwActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, assigns the activity's view fields, and routes clicks on checktext, titleback and
 * enter to onViewClicked through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.fenrator.hhh.dvplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ForgetPwActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View checktextView;
    private View titlebackView;
    private View enterView;

    public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
        // The window's decor view is the search root, so every id must be inside the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", EditText.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", EditText.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", EditText.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.checktext, "field 'checktext' and method 'onViewClicked'");
        target.checktext = Utils.castView(view, R.id.checktext, "field 'checktext'", TextView.class);
        checktextView = view;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap does not send
        // two SMS or submit requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
        titlebackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwActivity target = this.target;
        // A second call fails here with a clear message instead of on the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;
        target.text4 = null;
        target.checktext = null;

        // Removing the listeners stops views from calling back into the activity after unbinding.
        checktextView.setOnClickListener(null);
        checktextView = null;
        titlebackView.setOnClickListener(null);
        titlebackView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }
}
