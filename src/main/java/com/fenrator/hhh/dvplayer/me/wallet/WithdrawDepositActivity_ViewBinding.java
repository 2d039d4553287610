/*
 * Binds WithdrawDepositActivity's title, other and titleback fields and attaches debounced click
 * listeners to titleback, aliPay and unionPay, each forwarding to onViewClicked. aliPay and
 * unionPay are held only in this class for unbinding, not as activity fields. unbind nulls the
 * three fields and detaches all three listeners, and a second call throws IllegalStateException.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  private WithdrawDepositActivity target;

  private View titlebackView;
  private View aliPayView;
  private View unionPayView;

  /**
   * Searches the activity's decor view, so the content layout must already be set.
   */
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDepositActivity_ViewBinding(final WithdrawDepositActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if the layout lacks this id, so activity_tixian_new must contain
    // both aliPay and unionPay.
    view = Utils.findRequiredView(source, R.id.aliPay, "method 'onViewClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unionPay, "method 'onViewClicked'");
    unionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDepositActivity target = this.target;
    // target is nulled before any field is cleared, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.other = null;
    target.titleback = null;

    // Every stored view has its listener removed, so none of the three can call back into a
    // released activity.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    unionPayView.setOnClickListener(null);
    unionPayView = null;
  }
}
