/*
 * Connects BusListActivity to its layout by looking up the title, the XRecyclerView and the empty
 * layout into the activity's fields. Clicks on titleback and other are routed to onViewClicked
 * through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 商机列表
 */
public class BusListActivity_ViewBinding implements Unbinder {
    private BusListActivity target;

    private View view2131297330;
    private View view2131297008;

    @UiThread
    public BusListActivity_ViewBinding(BusListActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusListActivity_ViewBinding(final BusListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // the layout must provide each of these views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
        view2131297330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks here also reach onViewClicked, whose switch acts only on titleback.
        view = Utils.findRequiredView(source, R.id.other, "method 'onViewClicked'");
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.emptyLayout1 = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view2131297330.setOnClickListener(null);
        view2131297330 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
    }
}
