/*
 * Binds the view fields and click handling of MyProjectDetailOneActivity to its layout, and clears
 * them again in unbind. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the activity. The five clickable views and the back arrow each get a
 * debouncing listener that passes the clicked view to onViewClicked. Each clickable view is also
 * kept in a private field here, so unbind can remove its listener after the activity's fields are
 * nulled.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class MyProjectDetailOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private MyProjectDetailOneActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners; the back arrow
   * has no field on the activity, so titleBackView is its only reference.
   */
  private View awaitConsignmentView;

  private View totalRevenueView;

  private View orderNumView;

  private View layout1View;

  private View layout2View;

  private View titleBackView;

  @UiThread
  public MyProjectDetailOneActivity_ViewBinding(MyProjectDetailOneActivity target) {
    // The window's decor view is the search root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectDetailOneActivity_ViewBinding(final MyProjectDetailOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // Clickable views are found untyped first, because that view is needed to attach the listener
    // and to keep it for unbind; the description names the field and the method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.awaitConsignment, "field 'awaitConsignment' and method 'onViewClicked'");
    target.awaitConsignment = Utils.castView(view, R.id.awaitConsignment, "field 'awaitConsignment'", TextView.class);
    awaitConsignmentView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a quick double tap on a tab
    // from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.totalRevenue, "field 'totalRevenue' and method 'onViewClicked'");
    target.totalRevenue = Utils.castView(view, R.id.totalRevenue, "field 'totalRevenue'", TextView.class);
    totalRevenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderNum, "field 'orderNum' and method 'onViewClicked'");
    target.orderNum = Utils.castView(view, R.id.orderNum, "field 'orderNum'", TextView.class);
    orderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCount1 = Utils.findRequiredViewAsType(source, R.id.orderCount1, "field 'orderCount1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCount2 = Utils.findRequiredViewAsType(source, R.id.orderCount2, "field 'orderCount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow binds only the method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProjectDetailOneActivity target = this.target;
    // A second unbind fails at once instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.goodsImg = null;
    target.goodsTitle = null;
    target.time = null;
    target.amount = null;
    target.awaitConsignment = null;
    target.totalRevenue = null;
    target.orderNum = null;
    target.orderCount1 = null;
    target.layout1 = null;
    target.orderCount2 = null;
    target.layout2 = null;

    // Removing the listeners drops the reference each anonymous listener holds to the activity.
    awaitConsignmentView.setOnClickListener(null);
    awaitConsignmentView = null;
    totalRevenueView.setOnClickListener(null);
    totalRevenueView = null;
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
