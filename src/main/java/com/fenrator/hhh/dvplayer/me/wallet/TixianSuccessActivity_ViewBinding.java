/*
 * Binds TixianSuccessActivity's title field and wires titleback's click to onViewClicked.
 * titleback is held only here for unbinding and is not assigned to any field on the activity.
 * unbind clears the title and the listener, and a second call throws IllegalStateException.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class TixianSuccessActivity_ViewBinding implements Unbinder {
  private TixianSuccessActivity target;

  private View titlebackView;

  public TixianSuccessActivity_ViewBinding(TixianSuccessActivity target) {
    // Looks the views up in the activity's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TixianSuccessActivity_ViewBinding(final TixianSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names only the method, because the activity has no titleback field to fill.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TixianSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Detaching the listener drops the captured target, so a later click cannot reach the finished
    // activity.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
