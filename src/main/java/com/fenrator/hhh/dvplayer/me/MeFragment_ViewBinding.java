/*
 * Binds a MeFragment's views to its fields and forwards their clicks to the fragment's
 * onViewClicked. Because there is only a two-argument constructor, the caller supplies the root
 * view to search. It is usually the fragment's inflated layout. Clickable views are also kept in
 * private fields so that unbind can remove their listeners. After unbind, the fragment's fields
 * are null and a second unbind throws.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;
  private View viewImg;
  private View viewNum1;
  private View viewNum2;
  private View viewNum3;
  private View viewToChuangye;
  private View viewMore;
  private View viewMyPackage;
  private View viewMsg;
  private View viewToMyproject;
  private View viewToMygrade;

  /**
   * source must be the view that contains all of these ids, such as the fragment's inflated root;
   * any missing id makes the constructor throw IllegalStateException.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check, so the view at line_indicator
    // must be a TabIndicator2 and the one at xrecyclerview an XRecyclerView.
    target.tritabIndecator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'tritabIndecator'", TabIndicator2.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    View view;
    // img is both a field and a click source, so the same view object goes to target.img and to
    // viewImg.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", CircleImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // name and id_name are display only and get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.id_name = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'id_name'", TextView.class);
    // num1, num2 and num3 are bound the same way: each is a TextView field and is also routed to
    // onViewClicked. The fragment must therefore distinguish them by view id.
    view = Utils.findRequiredView(source, R.id.num1, "field 'num1' and method 'onViewClicked'");
    target.num1 = Utils.castView(view, R.id.num1, "field 'num1'", TextView.class);
    viewNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num2, "field 'num2' and method 'onViewClicked'");
    target.num2 = Utils.castView(view, R.id.num2, "field 'num2'", TextView.class);
    viewNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num3, "field 'num3' and method 'onViewClicked'");
    target.num3 = Utils.castView(view, R.id.num3, "field 'num3'", TextView.class);
    viewNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // info and money1 to money3 are display only and bound with a TextView type check.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.money3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'money3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_chuangye, "field 'toChuangye' and method 'onViewClicked'");
    target.toChuangye = Utils.castView(view, R.id.to_chuangye, "field 'toChuangye'", TextView.class);
    viewToChuangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewFlipper and userLevelImg are display only; the type check requires a ViewFlipper and an
    // ImageView at these ids.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.userLevelImg = Utils.findRequiredViewAsType(source, R.id.userLevelImg, "field 'userLevelImg'", ImageView.class);
    // more, my_package, msg, to_myproject and to_mygrade are bound only for their clicks, so the
    // private View fields are their only references here.
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_package, "method 'onViewClicked'");
    viewMyPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_myproject, "method 'onViewClicked'");
    viewToMyproject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_mygrade, "method 'onViewClicked'");
    viewToMygrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // this.target is nulled on the next line, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including img and num1 to num3, which also have
    // listeners cleared below.
    target.tritabIndecator = null;
    target.xrecyclerview = null;
    target.img = null;
    target.name = null;
    target.id_name = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.info = null;
    target.money1 = null;
    target.money2 = null;
    target.money3 = null;
    target.toChuangye = null;
    target.mViewFlipper = null;
    target.userLevelImg = null;

    // Removing each listener before dropping the reference ends click forwarding to the fragment.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewNum1.setOnClickListener(null);
    viewNum1 = null;
    viewNum2.setOnClickListener(null);
    viewNum2 = null;
    viewNum3.setOnClickListener(null);
    viewNum3 = null;
    viewToChuangye.setOnClickListener(null);
    viewToChuangye = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMyPackage.setOnClickListener(null);
    viewMyPackage = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewToMyproject.setOnClickListener(null);
    viewToMyproject = null;
    viewToMygrade.setOnClickListener(null);
    viewToMygrade = null;
  }
}
