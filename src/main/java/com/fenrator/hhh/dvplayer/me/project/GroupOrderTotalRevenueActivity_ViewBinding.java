/*
 * Binds GroupOrderTotalRevenueActivity's title, list and empty-layout fields to views under a
 * source view, and sends back-button clicks to onViewClicked; unbind clears the fields and the
 * listener again.
 */
package com.fenrator.hhh.dvplayer.me.project;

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

public class GroupOrderTotalRevenueActivity_ViewBinding implements Unbinder {
  private GroupOrderTotalRevenueActivity target;

  private View titlebackView;

  @UiThread
  public GroupOrderTotalRevenueActivity_ViewBinding(GroupOrderTotalRevenueActivity target) {
    // With only the activity given, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOrderTotalRevenueActivity_ViewBinding(final GroupOrderTotalRevenueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // mismatched layout fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titlebackView = view;
    // The debouncing listener from ButterKnife ignores a click that follows the previous one too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderTotalRevenueActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
