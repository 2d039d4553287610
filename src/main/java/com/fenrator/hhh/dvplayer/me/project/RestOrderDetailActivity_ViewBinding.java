/*
 * Butter Knife binding for RestOrderDetailActivity. It finds title, btn, addressInfo, ares and
 * orderNo under the root view and assigns them to the activity. It gives btn and titleback
 * debouncing click listeners that both call onViewClicked with the clicked view. unbind nulls
 * those fields and detaches both listeners, and it can succeed only once.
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

public class RestOrderDetailActivity_ViewBinding implements Unbinder {
  private RestOrderDetailActivity target;

  private View btnView;

  private View titleBackView;

  @UiThread
  public RestOrderDetailActivity_ViewBinding(RestOrderDetailActivity target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestOrderDetailActivity_ViewBinding(final RestOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn is both a bound field and a click target, so the raw view is found once and then cast,
    // cast to TextView. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'addressInfo'", TextView.class);
    target.ares = Utils.findRequiredViewAsType(source, R.id.ares, "field 'ares'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    // titleback shares the same handler as btn; onViewClicked tells them apart by id.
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
    RestOrderDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btn = null;
    target.addressInfo = null;
    target.ares = null;
    target.orderNo = null;

    // Both listener views are held here because the activity's own btn field has already been
    // nulled above.
    btnView.setOnClickListener(null);
    btnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
