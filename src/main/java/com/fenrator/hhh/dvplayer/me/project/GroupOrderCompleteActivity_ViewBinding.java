/*
 * Butter Knife binder that stores the title, list and empty-layout views in
 * GroupOrderCompleteActivity's fields, wires the back button to onViewClicked through a debouncing
 * listener, and undoes both once in unbind.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupOrderCompleteActivity_ViewBinding implements Unbinder {
  private GroupOrderCompleteActivity target;

  private View titlebackView;

  public GroupOrderCompleteActivity_ViewBinding(GroupOrderCompleteActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderCompleteActivity_ViewBinding(final GroupOrderCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    // The back button has only a method binding, so it is kept here for unbind and not stored on
    // the activity.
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
  public void unbind() {
    GroupOrderCompleteActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
