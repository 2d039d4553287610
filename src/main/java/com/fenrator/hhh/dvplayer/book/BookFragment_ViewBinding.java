/*
 * Looks up the fragment's indicator, list and empty layout by id and stores them in its fields.
 * unbind clears those fields again.
 */
package com.fenrator.hhh.dvplayer.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not of the given type.
    target.tritabIndecator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'tritabIndecator'", TabIndicator2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tritabIndecator = null;
    target.recyclerView = null;
    target.emptyLayout1 = null;
  }
}
