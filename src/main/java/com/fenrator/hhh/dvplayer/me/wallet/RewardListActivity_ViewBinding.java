/*
 * Binds RewardListActivity's title, back button, XRecyclerView and empty layout from the window's
 * view tree. It routes back-button clicks to onViewClicked, which closes the screen. unbind clears
 * those fields and removes the listener, and it throws if called twice.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view2131297330;

  public RewardListActivity_ViewBinding(RewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the click is forwarded without one.
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    RewardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.title = null;
    target.titleback = null;
    // After this, getData's callbacks see a null recyclerView and skip their list updates.
    target.recyclerView = null;
    target.emptyLayout1 = null;

    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
