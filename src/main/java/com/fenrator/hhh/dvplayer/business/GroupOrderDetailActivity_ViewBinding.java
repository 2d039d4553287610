/*
 * Connects GroupOrderDetailActivity's annotated fields to views and routes clicks to it. The
 * constructor looks up each view by id in the source hierarchy, casts it and assigns it to the
 * target's field, then attaches debounced listeners on btn and titleback that both call
 * onViewClicked. unbind reverses all of this, clearing the fields and removing the listeners, and
 * it may run only once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks bindings that have already been cleared.
   */
  private GroupOrderDetailActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners later, since titleback has
   * no field on the target.
   */
  private View btnClickView;
  private View titleBackView;

  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderDetailActivity_ViewBinding(final GroupOrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    // The field groupType1 is bound to the view with id groupType, so the field name and the id
    // differ here.
    target.groupType1 = Utils.findRequiredViewAsType(source, R.id.groupType, "field 'groupType1'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.userImg1 = Utils.findRequiredViewAsType(source, R.id.userImg1, "field 'userImg1'", CircleImageView.class);
    target.userImg2 = Utils.findRequiredViewAsType(source, R.id.userImg2, "field 'userImg2'", CircleImageView.class);
    target.userImg3 = Utils.findRequiredViewAsType(source, R.id.userImg3, "field 'userImg3'", CircleImageView.class);
    target.userImg4 = Utils.findRequiredViewAsType(source, R.id.userImg4, "field 'userImg4'", CircleImageView.class);
    target.layoutImg4 = Utils.findRequiredViewAsType(source, R.id.layoutImg4, "field 'layoutImg4'", LinearLayout.class);
    target.userImg5 = Utils.findRequiredViewAsType(source, R.id.userImg5, "field 'userImg5'", CircleImageView.class);
    target.layoutImg5 = Utils.findRequiredViewAsType(source, R.id.layoutImg5, "field 'layoutImg5'", LinearLayout.class);
    target.userImg6 = Utils.findRequiredViewAsType(source, R.id.userImg6, "field 'userImg6'", CircleImageView.class);
    target.layoutImg6 = Utils.findRequiredViewAsType(source, R.id.layoutImg6, "field 'layoutImg6'", LinearLayout.class);
    target.userImg7 = Utils.findRequiredViewAsType(source, R.id.userImg7, "field 'userImg7'", CircleImageView.class);
    target.layoutImg7 = Utils.findRequiredViewAsType(source, R.id.layoutImg7, "field 'layoutImg7'", LinearLayout.class);
    target.userImg8 = Utils.findRequiredViewAsType(source, R.id.userImg8, "field 'userImg8'", CircleImageView.class);
    target.layoutImg8 = Utils.findRequiredViewAsType(source, R.id.layoutImg8, "field 'layoutImg8'", LinearLayout.class);
    target.userImg9 = Utils.findRequiredViewAsType(source, R.id.userImg9, "field 'userImg9'", CircleImageView.class);
    target.layoutImg9 = Utils.findRequiredViewAsType(source, R.id.layoutImg9, "field 'layoutImg9'", LinearLayout.class);
    target.userImg10 = Utils.findRequiredViewAsType(source, R.id.userImg10, "field 'userImg10'", CircleImageView.class);
    target.layoutImg10 = Utils.findRequiredViewAsType(source, R.id.layoutImg10, "field 'layoutImg10'", LinearLayout.class);
    target.layoutImages2 = Utils.findRequiredViewAsType(source, R.id.layoutImages2, "field 'layoutImages2'", LinearLayout.class);
    target.userNum1 = Utils.findRequiredViewAsType(source, R.id.userNum1, "field 'userNum1'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.userNum2 = Utils.findRequiredViewAsType(source, R.id.userNum2, "field 'userNum2'", TextView.class);
    target.layoutTime1 = Utils.findRequiredViewAsType(source, R.id.layoutTime1, "field 'layoutTime1'", LinearLayout.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.layoutTime2 = Utils.findRequiredViewAsType(source, R.id.layoutTime2, "field 'layoutTime2'", LinearLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
    View view;
    // btn is looked up once, with a description covering both its field and its method, then cast
    // separately, so the same View serves as the field value and carries the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // titleback is bound only for its click handler; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderDetailActivity target = this.target;
    // A second call fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.title = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.groupType1 = null;
    target.goodsPrice1 = null;
    target.goodsPrice2 = null;
    target.bgImg = null;
    target.userImg1 = null;
    target.userImg2 = null;
    target.userImg3 = null;
    target.userImg4 = null;
    target.layoutImg4 = null;
    target.userImg5 = null;
    target.layoutImg5 = null;
    target.userImg6 = null;
    target.layoutImg6 = null;
    target.userImg7 = null;
    target.layoutImg7 = null;
    target.userImg8 = null;
    target.layoutImg8 = null;
    target.userImg9 = null;
    target.layoutImg9 = null;
    target.userImg10 = null;
    target.layoutImg10 = null;
    target.layoutImages2 = null;
    target.userNum1 = null;
    target.time1 = null;
    target.userNum2 = null;
    target.layoutTime1 = null;
    target.time2 = null;
    target.layoutTime2 = null;
    target.layoutTime = null;
    target.btn = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
