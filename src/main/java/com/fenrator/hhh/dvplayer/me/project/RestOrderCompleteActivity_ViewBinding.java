/*
 * Butter Knife binding for RestOrderCompleteActivity. The constructor finds title, recyclerView1
 * and emptyLayout1 under the given root view and assigns them to the activity's fields. It also
 * routes clicks on the titleback view to onViewClicked through a debouncing listener. unbind
 * undoes this by nulling the activity fields and detaching the listener, and it works only once
 * per binding instance.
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

public class RestOrderCompleteActivity_ViewBinding implements Unbinder {
  private RestOrderCompleteActivity target;

  private View titleBackView;

  @UiThread
  public RestOrderCompleteActivity_ViewBinding(RestOrderCompleteActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestOrderCompleteActivity_ViewBinding(final RestOrderCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    RestOrderCompleteActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    // The clicked view is kept in its own field so its listener can be removed here after the
    // activity's fields have been nulled.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
