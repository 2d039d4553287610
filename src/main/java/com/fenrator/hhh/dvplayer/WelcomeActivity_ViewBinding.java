/*
 * Binds WelcomeActivity's skip progress view and a welcome view. Taps on the first go to
 * onViewClicked() and taps on the second go to welcome(), with no view argument passed in either
 * case. unbind clears tvSkip and both listeners, and it fails on a second call.
 */
package com.fenrator.hhh.dvplayer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.UiView.CircleTextProgressbar;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131297437;

  private View view2131297525;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    // castView throws if the tv_skip view is not a CircleTextProgressbar.
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", CircleTextProgressbar.class);
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The welcome view has no field on the activity and only its click is bound, so this kept
    // reference is what unbind uses.
    view = Utils.findRequiredView(source, R.id.welcome, "method 'welcome'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welcome();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;

    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
  }
}
