/*
 * Binds ZanFragment's recyclerView field from the inflated view and clears it again in unbind; the
 * constructor must run on a view that contains R.id.recyclerView.
 */
package com.fenrator.hhh.dvplayer.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ZanFragment_ViewBinding implements Unbinder {
  private ZanFragment target;

  public ZanFragment_ViewBinding(ZanFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZanFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
