/*
 * Connects MyPackageActivity to its layout by looking up each required view under a root. It
 * stores the text views and the eight row layouts in the activity's fields and attaches click
 * listeners that all forward to onViewClicked. Every view that gets a listener is also kept in a
 * field of this class so unbind can detach it later. unbind reverses the work once, clearing the
 * activity's fields and the listeners, and a second call throws.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class MyPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeat call
   * is detected.
   */
  private MyPackageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. There is one field per
   * clickable view, eleven in all.
   */
  private View view2131296623;

  private View view2131297330;

  private View view2131297008;

  private View view2131296737;

  private View view2131296742;

  private View view2131296743;

  private View view2131296744;

  private View view2131296745;

  private View view2131296746;

  private View view2131296747;

  private View view2131296748;

  /**
   * Uses the window's decor view as the root, so every required id must be somewhere in the
   * activity's content. A required id that is not found makes the lookup throw.
   */
  public MyPackageActivity_ViewBinding(MyPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPackageActivity_ViewBinding(final MyPackageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. Layout mismatches therefore surface here rather than later as null fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // freezeMoney is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.freezeMoney, "field 'freezeMoney' and method 'onViewClicked'");
    target.freezeMoney = Utils.castView(view, R.id.freezeMoney, "field 'freezeMoney'", TextView.class);
    view2131296623 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawalMoney = Utils.findRequiredViewAsType(source, R.id.withdrawalMoney, "field 'withdrawalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other view gets a listener, but onViewClicked has no case for it, so taps there do
    // nothing.
    view = Utils.findRequiredView(source, R.id.other, "method 'onViewClicked'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item1 to item8 are looked up twice: here as click targets and again below as LinearLayouts
    // for the array.
    view = Utils.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "method 'onViewClicked'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "method 'onViewClicked'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item7, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item8, "method 'onViewClicked'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order item1 to item8 defines the index MyPackageActivity uses with strs, so
    // reordering these lines relabels the rows.
    target.linearLayouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item1, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item2, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item3, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item4, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item5, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item6, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item7, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item8, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    MyPackageActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.title = null;
    target.money = null;
    target.freezeMoney = null;
    target.withdrawalMoney = null;
    target.linearLayouts = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds the
    // activity through target.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
