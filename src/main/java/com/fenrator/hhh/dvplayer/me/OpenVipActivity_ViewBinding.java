/*
 * Binds OpenVipActivity to its layout: title, titleback and recyclerView go into the activity's
 * fields, and both titleback and enter forward clicks to the activity's onViewClicked. The two
 * click sources are held here so unbind can detach their listeners, and unbind throws if it is run
 * a second time.
 */
package com.fenrator.hhh.dvplayer.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class OpenVipActivity_ViewBinding  implements Unbinder {
    private OpenVipActivity target;

    private View titlebackClick;
    private View enterClick;

    public OpenVipActivity_ViewBinding(OpenVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
        this.target = target;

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
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // enter is bound for its click only: it must exist in the layout, but it is never stored
        // in the activity.
        view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
        enterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OpenVipActivity target = this.target;
        // A null target means unbind already ran, so the second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.recyclerView = null;

        // Clearing the listeners drops each view's reference to the activity captured by its
        // listener.
        titlebackClick.setOnClickListener(null);
        titlebackClick = null;
        enterClick.setOnClickListener(null);
        enterClick = null;
    }
}
