/*
 * Connects Pinglun2Activity to its layout. It fills the list, input and title fields and routes
 * clicks on the back and send views to onViewClicked. unbind clears those fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.sidebarview.ClearEditText;

public class Pinglun2Activity_ViewBinding implements Unbinder {
  private Pinglun2Activity target;

  /**
   * The back view is kept only so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View view2131297330;

  /**
   * Same role for the send view.
   */
  private View view2131297179;

  @UiThread
  public Pinglun2Activity_ViewBinding(Pinglun2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pinglun2Activity_ViewBinding(final Pinglun2Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up only for its click handler, so the description names the method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view2131297179 = view;
    // Debounced like the back view, so a second click on send that arrives before the first is
    // handled is dropped.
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
    Pinglun2Activity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEdit = null;
    target.title = null;

    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
