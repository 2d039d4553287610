/*
 * Butter Knife binding for RestOrderListActivity. It assigns title, recyclerView1 and emptyLayout1
 * from the given root view. It sends clicks on titleback to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and it throws if called again.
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

public class RestOrderListActivity_ViewBinding implements Unbinder {
  private RestOrderListActivity target;

  private View titleBackView;

  @UiThread
  public RestOrderListActivity_ViewBinding(RestOrderListActivity target) {
    // The decor view is the lookup root, so these ids must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestOrderListActivity_ViewBinding(final RestOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws when the id is missing or is not an XRecyclerView; the quoted text names the field in
    // that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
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
    RestOrderListActivity target = this.target;
    // The target is cleared right after this check, which is why any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    // The listener is removed through the stored view because the activity keeps no field for
    // titleback.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
