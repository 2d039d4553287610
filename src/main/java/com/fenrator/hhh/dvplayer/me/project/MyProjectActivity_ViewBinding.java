/*
 * Binds MyProjectActivity's fields to its layout and connects eight clickable views to the single
 * onViewClicked method, which receives the clicked view. The eight are title1, title2, title3,
 * commodityType1 to commodityType4 and titleback. The other bound views are three line views,
 * three groups that each hold a LinearLayout, an XRecyclerView and an EmptyLayout, plus
 * layoutCommodity. unbind releases every bound field and every listener, and it can succeed only
 * once.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyProjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes any further unbind throw.
   */
  private MyProjectActivity target;

  /**
   * Each of the eight view fields keeps one clickable view so unbind can remove its listener,
   * including titleback, which is bound to no activity field.
   */
  private View view7f090254;

  private View view7f090261;

  private View view7f090263;

  private View view7f09013d;

  private View view7f0900b4;

  private View view7f0900c3;

  private View view7f0900df;

  private View view7f09026b;

  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    // Lookups start at the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectActivity_ViewBinding(final MyProjectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For a view that is both a field and a click target, the view is found once without a type
    // check. castView then checks that it is a TextView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.title1, "field 'title1' and method 'onViewClicked'");
    target.title1 = Utils.castView(view, R.id.title1, "field 'title1'", TextView.class);
    view7f090254 = view;
    // All eight listeners call the same onViewClicked, so the activity must tell the sources apart
    // by view id; the debouncing listener suppresses rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onViewClicked'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title3, "field 'title3' and method 'onViewClicked'");
    target.title3 = Utils.castView(view, R.id.title3, "field 'title3'", TextView.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a view of the wrong type makes any of these required lookups fail with an
    // error quoting the field description, so the layout must define all of them.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.layoutList1 = Utils.findRequiredViewAsType(source, R.id.layoutList1, "field 'layoutList1'", LinearLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    target.layoutList2 = Utils.findRequiredViewAsType(source, R.id.layoutList2, "field 'layoutList2'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", XRecyclerView.class);
    target.emptyLayout2 = Utils.findRequiredViewAsType(source, R.id.empty_layout2, "field 'emptyLayout2'", EmptyLayout.class);
    target.layoutList3 = Utils.findRequiredViewAsType(source, R.id.layoutList3, "field 'layoutList3'", LinearLayout.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", XRecyclerView.class);
    target.emptyLayout3 = Utils.findRequiredViewAsType(source, R.id.empty_layout3, "field 'emptyLayout3'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.commodityType1, "field 'commodityType1' and method 'onViewClicked'");
    target.commodityType1 = Utils.castView(view, R.id.commodityType1, "field 'commodityType1'", TextView.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityType2, "field 'commodityType2' and method 'onViewClicked'");
    target.commodityType2 = Utils.castView(view, R.id.commodityType2, "field 'commodityType2'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityType3, "field 'commodityType3' and method 'onViewClicked'");
    target.commodityType3 = Utils.castView(view, R.id.commodityType3, "field 'commodityType3'", TextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityType4, "field 'commodityType4' and method 'onViewClicked'");
    target.commodityType4 = Utils.castView(view, R.id.commodityType4, "field 'commodityType4'", TextView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommodity = Utils.findRequiredViewAsType(source, R.id.layoutCommodity, "field 'layoutCommodity'", LinearLayout.class);
    // titleback is looked up only for its click, so no activity field refers to it and
    // view7f09026b is the only reference kept.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the check above instead of nulling the
    // fields twice.
    this.target = null;

    // All 21 fields set in the constructor are nulled here, so code in the activity that runs
    // after unbind sees null views.
    target.title = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.layoutList1 = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;
    target.layoutList2 = null;
    target.recyclerView2 = null;
    target.emptyLayout2 = null;
    target.layoutList3 = null;
    target.recyclerView3 = null;
    target.emptyLayout3 = null;
    target.commodityType1 = null;
    target.commodityType2 = null;
    target.commodityType3 = null;
    target.commodityType4 = null;
    target.layoutCommodity = null;

    // Each listener is removed before its reference is dropped, so none of the eight views keeps
    // the activity reachable through its anonymous listener.
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
