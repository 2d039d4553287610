/*
 * Connects RestOrderTotalRevenueDetailActivity's twenty annotated view fields and its two click
 * handlers to the views in its layout. The constructor finds each view by id and assigns it, then
 * attaches debouncing click listeners to titleback and btn that forward to the activity. unbind
 * undoes all of it, and titlebackView and btnView are kept so that unbind can detach those
 * listeners.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class RestOrderTotalRevenueDetailActivity_ViewBinding implements Unbinder {
  private RestOrderTotalRevenueDetailActivity target;

  private View titlebackView;

  private View btnView;

  @UiThread
  public RestOrderTotalRevenueDetailActivity_ViewBinding(RestOrderTotalRevenueDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestOrderTotalRevenueDetailActivity_ViewBinding(final RestOrderTotalRevenueDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, naming the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsMerchant = Utils.findRequiredViewAsType(source, R.id.goodsMerchant, "field 'goodsMerchant'", TextView.class);
    target.goodsPromoter = Utils.findRequiredViewAsType(source, R.id.goodsPromoter, "field 'goodsPromoter'", TextView.class);
    target.LayoutSpread3 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread3, "field 'LayoutSpread3'", LinearLayout.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.client, "field 'client'", TextView.class);
    target.marketType = Utils.findRequiredViewAsType(source, R.id.marketType, "field 'marketType'", TextView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.groupType, "field 'groupType'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.spreadTime = Utils.findRequiredViewAsType(source, R.id.spreadTime, "field 'spreadTime'", TextView.class);
    target.LayoutSpread4 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread4, "field 'LayoutSpread4'", LinearLayout.class);
    target.LayoutSpread1 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread1, "field 'LayoutSpread1'", LinearLayout.class);
    target.spreadPrice = Utils.findRequiredViewAsType(source, R.id.spreadPrice, "field 'spreadPrice'", TextView.class);
    target.LayoutSpread2 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread2, "field 'LayoutSpread2'", LinearLayout.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'addressInfo'", TextView.class);
    target.ares = Utils.findRequiredViewAsType(source, R.id.ares, "field 'ares'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.payDiscounts = Utils.findRequiredViewAsType(source, R.id.payDiscounts, "field 'payDiscounts'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    // titleback carries both onViewClicked overloads, so one listener calls both.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked' and method 'onViewClicked'");
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The View overload runs first and calls finish; the no-argument one then runs and does
        // nothing.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // btn is bound only to the View overload, which takes no action for this id.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a quick double tap calls doClick once.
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
    RestOrderTotalRevenueDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and activity code that runs later sees null in each
    // one.
    target.title = null;
    target.goodsMerchant = null;
    target.goodsPromoter = null;
    target.LayoutSpread3 = null;
    target.client = null;
    target.marketType = null;
    target.groupType = null;
    target.createTime = null;
    target.spreadTime = null;
    target.LayoutSpread4 = null;
    target.LayoutSpread1 = null;
    target.spreadPrice = null;
    target.LayoutSpread2 = null;
    target.addressInfo = null;
    target.ares = null;
    target.orderNo = null;
    target.orderTime = null;
    target.payType = null;
    target.payDiscounts = null;
    target.payPrice = null;

    // The listeners hold the activity, so they are removed to let the views stop referencing it.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
