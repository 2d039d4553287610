/*
 * Binds UpGradeActivity's annotated fields and click handler to the views of its window. The
 * constructor looks up each id in the source view and assigns the matching activity field. It
 * routes clicks on back, upgrade and tv_copy through a debounced listener to onClick. unbind nulls
 * those fields and detaches the three listeners, and can run only once.
 */
package com.fenrator.hhh.dvplayer.book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class UpGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private UpGradeActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;
  private View upgradeView;
  private View copyView;

  @UiThread
  public UpGradeActivity_ViewBinding(UpGradeActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpGradeActivity_ViewBinding(final UpGradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive too close together before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.vipGradeImg = Utils.findRequiredViewAsType(source, R.id.vip_grade_img, "field 'vipGradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upgrade, "field 'upgrade' and method 'onClick'");
    target.upgrade = Utils.castView(view, R.id.upgrade, "field 'upgrade'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.needNumb = Utils.findRequiredViewAsType(source, R.id.need_nub, "field 'needNumb'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.getUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_title, "field 'getUpgradeTitle'", TextView.class);
    // tv_copy has no field in the activity, only a click handler, so it is kept just as copyView.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    UpGradeActivity target = this.target;
    // A second call throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.vipGradeImg = null;
    target.upgrade = null;
    target.needNumb = null;
    target.title = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.textFour = null;
    target.tvPhone = null;
    target.getUpgradeTitle = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
