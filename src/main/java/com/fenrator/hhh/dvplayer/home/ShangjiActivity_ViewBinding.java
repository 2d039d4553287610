/*
 * Wires the publishing activity's views and clicks: it looks up each view by id in the given root,
 * casts it and stores it in the activity's fields. The publish view and the back button get
 * debounced click listeners that both forward to onViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ShangjiActivity_ViewBinding implements Unbinder {
  private ShangjiActivity target;

  private View otherView;

  private View titleBackView;

  @UiThread
  public ShangjiActivity_ViewBinding(ShangjiActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangjiActivity_ViewBinding(final ShangjiActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    // The debouncing listener drops clicks that arrive while one is already being handled, so a
    // double tap does not publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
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
    ShangjiActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
    target.title = null;
    target.edit = null;
    target.name = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold the activity through onViewClicked.
    otherView.setOnClickListener(null);
    otherView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
