/*
 * Butter Knife binder for GoodsOrderDetailActivity. The constructor looks up each bound view under
 * the source root and stores it in the activity's fields; findRequired… throws if an id is missing
 * or has the wrong type. Three clickable views get debouncing listeners that all forward to
 * onViewClicked, which tells them apart by view id. unbind reverses this once: it nulls the fields
 * and detaches the listeners.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private GoodsOrderDetailActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; titleback has no matching
   * field on the activity.
   */
  private View groupOneBtnView;
  private View groupTwoBtnView;
  private View titlebackView;

  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsIconBg = Utils.findRequiredViewAsType(source, R.id.goodsIconBg, "field 'goodsIconBg'", TextView.class);
    target.commodityType = Utils.findRequiredViewAsType(source, R.id.commodityType, "field 'commodityType'", TextView.class);
    target.commodityTypeMsg = Utils.findRequiredViewAsType(source, R.id.commodityTypeMsg, "field 'commodityTypeMsg'", TextView.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'addressInfo'", TextView.class);
    target.aresInfo = Utils.findRequiredViewAsType(source, R.id.aresInfo, "field 'aresInfo'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.groupTypeValue1 = Utils.findRequiredViewAsType(source, R.id.groupTypeValue1, "field 'groupTypeValue1'", TextView.class);
    target.groupTypeKey2 = Utils.findRequiredViewAsType(source, R.id.groupTypeKey2, "field 'groupTypeKey2'", TextView.class);
    target.groupTypeValue2 = Utils.findRequiredViewAsType(source, R.id.groupTypeValue2, "field 'groupTypeValue2'", TextView.class);
    target.groupTypeValue4 = Utils.findRequiredViewAsType(source, R.id.groupTypeValue4, "field 'groupTypeValue4'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layoutOne, "field 'layoutOne'", LinearLayout.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layoutTwo, "field 'layoutTwo'", LinearLayout.class);
    target.timeValue1 = Utils.findRequiredViewAsType(source, R.id.timeValue1, "field 'timeValue1'", TextView.class);
    target.timeKey1 = Utils.findRequiredViewAsType(source, R.id.timeKey1, "field 'timeKey1'", TextView.class);
    target.layoutTimeOne = Utils.findRequiredViewAsType(source, R.id.layoutTimeOne, "field 'layoutTimeOne'", LinearLayout.class);
    target.timeKey2 = Utils.findRequiredViewAsType(source, R.id.timeKey2, "field 'timeKey2'", TextView.class);
    target.timeValue2 = Utils.findRequiredViewAsType(source, R.id.timeValue2, "field 'timeValue2'", TextView.class);
    target.layoutTimeTwo = Utils.findRequiredViewAsType(source, R.id.layoutTimeTwo, "field 'layoutTimeTwo'", LinearLayout.class);
    target.timeValue3 = Utils.findRequiredViewAsType(source, R.id.timeValue3, "field 'timeValue3'", TextView.class);
    target.layoutTimeThree = Utils.findRequiredViewAsType(source, R.id.layoutTimeThree, "field 'layoutTimeThree'", LinearLayout.class);
    // Looked up once and then cast because this view is both a field and a click target; the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.groupOneBtn, "field 'groupOneBtn' and method 'onViewClicked'");
    target.groupOneBtn = Utils.castView(view, R.id.groupOneBtn, "field 'groupOneBtn'", TextView.class);
    groupOneBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to the
    // activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupTwoBtn, "field 'groupTwoBtn' and method 'onViewClicked'");
    target.groupTwoBtn = Utils.castView(view, R.id.groupTwoBtn, "field 'groupTwoBtn'", TextView.class);
    groupTwoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleback has only a method binding, so nothing is assigned on the activity.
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
    GoodsOrderDetailActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goodsIconBg = null;
    target.commodityType = null;
    target.commodityTypeMsg = null;
    target.addressInfo = null;
    target.aresInfo = null;
    target.goodsImg = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsPrice1 = null;
    target.groupTypeValue1 = null;
    target.groupTypeKey2 = null;
    target.groupTypeValue2 = null;
    target.groupTypeValue4 = null;
    target.orderNo = null;
    target.layoutOne = null;
    target.payType = null;
    target.layoutTwo = null;
    target.timeValue1 = null;
    target.timeKey1 = null;
    target.layoutTimeOne = null;
    target.timeKey2 = null;
    target.timeValue2 = null;
    target.layoutTimeTwo = null;
    target.timeValue3 = null;
    target.layoutTimeThree = null;
    target.groupOneBtn = null;
    target.groupTwoBtn = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    groupOneBtnView.setOnClickListener(null);
    groupOneBtnView = null;
    groupTwoBtnView.setOnClickListener(null);
    groupTwoBtnView = null;
    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
