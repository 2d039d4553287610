/*
 * Connects RestOrderTotalRevenueActivity's annotated fields and its back-button handler to views
 * in its layout. The constructor looks up each view by id, assigns it to the activity, and sends
 * titleback clicks to onViewClicked through a debouncing listener. unbind reverses this by nulling
 * the fields and removing the listener.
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

public class RestOrderTotalRevenueActivity_ViewBinding implements Unbinder {
  private RestOrderTotalRevenueActivity target;

  private View titlebackView;

  @UiThread
  public RestOrderTotalRevenueActivity_ViewBinding(RestOrderTotalRevenueActivity target) {
    // Searches the window's decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestOrderTotalRevenueActivity_ViewBinding(final RestOrderTotalRevenueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titlebackView = view;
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
    RestOrderTotalRevenueActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
