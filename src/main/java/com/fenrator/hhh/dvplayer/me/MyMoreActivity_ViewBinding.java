/*
 * Connects MyMoreActivity's layout to its fields and its single click handler. title is a plain
 * field, and all thirteen item rows go into the linearLayouts array in order. Fifteen views
 * (titleback, item1 to item13 and enter) each get a listener that passes the clicked view to
 * onViewClicked, and that method switches on the view's id. Each clickable view is also kept in
 * its own field so unbind can remove its listener, after which the instance cannot be unbound
 * again.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class MyMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value means the bindings were already cleared.
   */
  private MyMoreActivity target;

  /**
   * One field per clickable view, filled in the constructor. unbind uses them to remove each
   * listener.
   */
  private View titlebackView;
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View item5View;
  private View item6View;
  private View item7View;
  private View item8View;
  private View item9View;
  private View item10View;
  private View item11View;
  /**
   * enter gets a listener but is not part of linearLayouts, so it has no label or value views.
   */
  private View enterView;
  private View item12View;
  private View item13View;

  public MyMoreActivity_ViewBinding(MyMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoreActivity_ViewBinding(final MyMoreActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // titleback is bound only for its click. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The item rows are looked up here for their listeners and again at the end for the array.
    // Both lookups use the same id in the same root.
    view = Utils.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onViewClicked'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "method 'onViewClicked'");
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "method 'onViewClicked'");
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item7, "method 'onViewClicked'");
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item8 is the update-check row in onViewClicked.
    view = Utils.findRequiredView(source, R.id.item8, "method 'onViewClicked'");
    item8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item9, "method 'onViewClicked'");
    item9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item10, "method 'onViewClicked'");
    item10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item11 triggers the cache clean, which then recomputes the size shown in that row.
    view = Utils.findRequiredView(source, R.id.item11, "method 'onViewClicked'");
    item11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound in the same order as the @OnClick list, which puts enter between item11 and item12.
    view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item12, "method 'onViewClicked'");
    item12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any required id is missing, findRequiredView throws here, before linearLayouts is
    // assigned.
    view = Utils.findRequiredView(source, R.id.item13, "method 'onViewClicked'");
    item13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order item1 to item13 makes linearLayouts[i] match strs[i] in the activity. For example,
    // index 7 is item8 and index 10 is item11.
    target.linearLayouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item1, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item2, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item3, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item4, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item5, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item6, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item7, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item8, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item9, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item10, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item11, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item12, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item13, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    MyMoreActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    // Only title and the row array are fields on the activity. The click-only views are cleared
    // through this class's own fields below.
    target.linearLayouts = null;

    // Each listener is removed so the views no longer hold a reference to the activity.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
    item6View.setOnClickListener(null);
    item6View = null;
    item7View.setOnClickListener(null);
    item7View = null;
    item8View.setOnClickListener(null);
    item8View = null;
    item9View.setOnClickListener(null);
    item9View = null;
    item10View.setOnClickListener(null);
    item10View = null;
    item11View.setOnClickListener(null);
    item11View = null;
    // enterView is cleared the same way, although it is not in linearLayouts.
    enterView.setOnClickListener(null);
    enterView = null;
    item12View.setOnClickListener(null);
    item12View = null;
    item13View.setOnClickListener(null);
    item13View = null;
  }
}
