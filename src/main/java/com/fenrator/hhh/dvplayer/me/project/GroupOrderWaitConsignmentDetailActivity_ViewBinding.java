/*
 * Binds the title, list and empty-state views of GroupOrderWaitConsignmentDetailActivity and sends
 * clicks on titleback to its onViewClicked, which finishes the activity. unbind clears those three
 * fields and the listener, and throws if it is called a second time.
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

public class GroupOrderWaitConsignmentDetailActivity_ViewBinding implements Unbinder {
  private GroupOrderWaitConsignmentDetailActivity target;

  /**
   * Holds the titleback view so unbind can detach its listener.
   */
  private View view7f090261;

  public GroupOrderWaitConsignmentDetailActivity_ViewBinding(
      GroupOrderWaitConsignmentDetailActivity target) {
    // Looks up views from the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderWaitConsignmentDetailActivity_ViewBinding(
      final GroupOrderWaitConsignmentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    // The activity's response callbacks check emptyLayout1 and recyclerView1 for null because
    // unbind undoes these assignments.
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderWaitConsignmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}
