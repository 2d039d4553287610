/*
 * Butter Knife binding for RecordViewHolder: the constructor fills the holder's three text fields
 * from the row view, and unbind clears them again, so each binding can be unbound once.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class IntegralRecordAdpter1$RecordViewHolder_ViewBinding implements Unbinder {
    private IntegralRecordAdpter1.RecordViewHolder target;

    @UiThread
    public IntegralRecordAdpter1$RecordViewHolder_ViewBinding(IntegralRecordAdpter1.RecordViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view is
        // not a TextView.
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRecordAdpter1.RecordViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call reaches the null check and
        // throws.
        this.target = null;

        target.tvSource = null;
        target.tvDate = null;
        target.tvNumb = null;
    }
}
