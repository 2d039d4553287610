/*
 * Connects the coupon screen's fields to the views of its layout and forwards clicks to it. The
 * constructor looks up each required view by id in the window's decor view and assigns it to the
 * activity field. The title-back view and the tab indicator both get click listeners that call the
 * activity's onViewClicked. unbind reverses this: it clears the fields and removes both listeners,
 * and may run only once.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class YouhuiQuanActivity_ViewBinding implements Unbinder {
    private YouhuiQuanActivity target;

    /**
     * Keeps the title-back view after binding so unbind can remove its click listener.
     */
    private View view2131297330;
    /**
     * Keeps the tab indicator view for the same reason.
     */
    private View view2131296915;

    public YouhuiQuanActivity_ViewBinding(YouhuiQuanActivity target) {
        // Binds against the whole window, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public YouhuiQuanActivity_ViewBinding(final YouhuiQuanActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A required lookup throws with this description if the layout has no view with the id, so
        // a layout missing the view fails at bind time, not later.
        view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
        target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
        view2131297330 = view;
        // A debouncing listener ignores repeat clicks that arrive in quick succession before it
        // calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_indicator, "field 'lineIndicator' and method 'onViewClicked'");
        target.lineIndicator = Utils.castView(view, R.id.line_indicator, "field 'lineIndicator'", TabIndicator2.class);
        view2131296915 = view;
        // Clicks on the indicator reach the same onViewClicked, whose switch matches only the
        // title-back id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        YouhuiQuanActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.lineIndicator = null;
        target.recyclerView = null;
        target.emptyLayout1 = null;

        view2131297330.setOnClickListener(null);
        view2131297330 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
    }
}
