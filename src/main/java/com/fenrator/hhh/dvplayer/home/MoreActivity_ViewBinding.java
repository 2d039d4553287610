/*
 * Connects a MoreActivity to its views by looking up required views in the given root and storing
 * title and titleback in the activity's fields. Click listeners go on three views, and all of them
 * call the same onViewClicked, which must tell them apart by the view it receives. The
 * listener-bearing views are kept here so unbind can detach them later. Unbind may run once; after
 * that the binding is spent.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

/**
 * Fills MoreActivity's title fields and sends clicks on titleback, lahei and jubao to
 * onViewClicked, as its @BindView and @OnClick annotations ask.
 */
public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  /**
   * Kept only so unbind can clear their listeners; lahei and jubao have no field in the activity.
   */
  private View titleBackClickView;

  private View laheiClickView;

  private View jubaoClickView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The quoted text names both the field and the method, so a missing view produces an error
    // that points at what needed it.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lahei, "method 'onViewClicked'");
    laheiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jubao, "method 'onViewClicked'");
    jubaoClickView = view;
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
    MoreActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    laheiClickView.setOnClickListener(null);
    laheiClickView = null;
    jubaoClickView.setOnClickListener(null);
    jubaoClickView = null;
  }
}
