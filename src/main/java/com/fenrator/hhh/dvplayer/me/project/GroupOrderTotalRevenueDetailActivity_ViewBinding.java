/*
 * Binds GroupOrderTotalRevenueDetailActivity's fields to the views of its layout and routes clicks
 * on the titleback view to the activity's onViewClicked. The two-argument constructor does every
 * lookup at once. The one-argument form starts from the window's decor view, so the activity's
 * content must already be set when it runs. unbind reverses the work: it drops every field
 * reference and detaches the click listener, and it can succeed only once per binding.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class GroupOrderTotalRevenueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private GroupOrderTotalRevenueDetailActivity target;

  /**
   * Kept so unbind can remove the titleback click listener, since no activity field refers to that
   * view.
   */
  private View view7f090261;

  public GroupOrderTotalRevenueDetailActivity_ViewBinding(
      GroupOrderTotalRevenueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderTotalRevenueDetailActivity_ViewBinding(
      final GroupOrderTotalRevenueDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error quoting the description string if the id is absent or
    // the view has another type, so every one of these ids must exist under source.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsMerchant = Utils.findRequiredViewAsType(source, R.id.goodsMerchant, "field 'goodsMerchant'", TextView.class);
    target.goodsPromoter = Utils.findRequiredViewAsType(source, R.id.goodsPromoter, "field 'goodsPromoter'", TextView.class);
    target.LayoutSpread3 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread3, "field 'LayoutSpread3'", LinearLayout.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.client, "field 'client'", TextView.class);
    target.marketType = Utils.findRequiredViewAsType(source, R.id.marketType, "field 'marketType'", TextView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.groupType, "field 'groupType'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.spreadTime = Utils.findRequiredViewAsType(source, R.id.spreadTime, "field 'spreadTime'", TextView.class);
    target.LayoutSpread1 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread1, "field 'LayoutSpread1'", LinearLayout.class);
    target.spreadPrice = Utils.findRequiredViewAsType(source, R.id.spreadPrice, "field 'spreadPrice'", TextView.class);
    target.LayoutSpread2 = Utils.findRequiredViewAsType(source, R.id.LayoutSpread2, "field 'LayoutSpread2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view7f090261 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Collects itemLayout1 through itemLayout10 into one array in that order, so linearLayouts[0]
    // is itemLayout1 and linearLayouts[9] is itemLayout10.
    target.linearLayouts = Utils.arrayOf(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout1, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout2, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout3, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout4, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout5, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout6, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout7, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout8, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout9, "field 'linearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.itemLayout10, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    GroupOrderTotalRevenueDetailActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind call reaches this check and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goodsMerchant = null;
    target.goodsPromoter = null;
    target.LayoutSpread3 = null;
    target.client = null;
    target.marketType = null;
    target.groupType = null;
    target.createTime = null;
    target.spreadTime = null;
    target.LayoutSpread1 = null;
    target.spreadPrice = null;
    target.LayoutSpread2 = null;
    target.linearLayouts = null;

    // Removing the listener stops the view from keeping the anonymous listener, and with it the
    // activity, reachable after unbind.
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}
