/*
 * Connects OrderPaySuccess to its layout. The constructors look up each view the activity declares
 * with @BindView, store it in the matching field, and attach click handlers to the two buttons
 * that call onViewClicked. unbind reverses this by clearing every field and detaching both
 * listeners, and it may be called only once per binding.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class OrderPaySuccess_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private OrderPaySuccess target;

  /**
   * Keeps the first button's view so unbind can still remove its listener after the activity's
   * field is nulled.
   */
  private View view2131297265;

  /**
   * Same role for the second button.
   */
  private View view2131297266;

  @UiThread
  public OrderPaySuccess_ViewBinding(OrderPaySuccess target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaySuccess_ViewBinding(final OrderPaySuccess target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the tree or the view has another class. Layout
    // changes must keep these ids and types.
    target.titleback = Utils.findRequiredViewAsType(source, R.id.titleback, "field 'titleback'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textPaySuccess = Utils.findRequiredViewAsType(source, R.id.textPaySuccess, "field 'textPaySuccess'", TextView.class);
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.imgSuccess, "field 'imgSuccess'", ImageView.class);
    target.textPayMsg = Utils.findRequiredViewAsType(source, R.id.textPayMsg, "field 'textPayMsg'", TextView.class);
    target.textGroupName = Utils.findRequiredViewAsType(source, R.id.textGroupName, "field 'textGroupName'", TextView.class);
    target.textAddressInfo = Utils.findRequiredViewAsType(source, R.id.textAddressInfo, "field 'textAddressInfo'", TextView.class);
    target.textAres = Utils.findRequiredViewAsType(source, R.id.textAres, "field 'textAres'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.textPayType, "field 'textPayType'", TextView.class);
    target.textGroupUserName = Utils.findRequiredViewAsType(source, R.id.textGroupUserName, "field 'textGroupUserName'", TextView.class);
    target.textOrderSn = Utils.findRequiredViewAsType(source, R.id.textOrderSn, "field 'textOrderSn'", TextView.class);
    target.textOrderPrice = Utils.findRequiredViewAsType(source, R.id.textOrderPrice, "field 'textOrderPrice'", TextView.class);
    // Fetched as a plain View first so the same object serves as the field, the stored reference
    // and the click source.
    view = Utils.findRequiredView(source, R.id.textBtn1, "field 'textBtn1' and method 'onViewClicked'");
    target.textBtn1 = Utils.castView(view, R.id.textBtn1, "field 'textBtn1'", TextView.class);
    view2131297265 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so onViewClicked does not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textBtn2, "field 'textBtn2' and method 'onViewClicked'");
    target.textBtn2 = Utils.castView(view, R.id.textBtn2, "field 'textBtn2'", TextView.class);
    view2131297266 = view;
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
    OrderPaySuccess target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleback = null;
    target.title = null;
    target.textPaySuccess = null;
    target.imgSuccess = null;
    target.textPayMsg = null;
    target.textGroupName = null;
    target.textAddressInfo = null;
    target.textAres = null;
    target.layout = null;
    target.textPayType = null;
    target.textGroupUserName = null;
    target.textOrderSn = null;
    target.textOrderPrice = null;
    target.textBtn1 = null;
    target.text = null;
    target.textBtn2 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
