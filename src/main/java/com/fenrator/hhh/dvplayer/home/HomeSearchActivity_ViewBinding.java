/*
 * Connects HomeSearchActivity's annotated fields and click methods to its views using ButterKnife.
 * The constructor finds each view by id under the given root and stores it in the activity's
 * field. It sends clicks on the clear, back and search views to onViewClicked through debounced
 * listeners. unbind nulls those fields and detaches the listeners, and it can be called only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.fenrator.hhh.dvplayer.tools.shopselect.ShoppingSelectView2;
import com.fenrator.hhh.sidebarview.ClearEditText;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so its fields can be nulled; unbind sets it to null to mark the binding as
   * cleared.
   */
  private HomeSearchActivity target;

  /**
   * The clear, back and search views are kept so that unbind can remove their click listeners.
   */
  private View view2131296492;

  private View view2131296360;

  private View view2131297156;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.tritabIndecator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'tritabIndecator'", TabIndicator2.class);
    target.scrolllayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrolllayout'", NestedScrollView.class);
    target.searchedit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchedit'", ClearEditText.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ShoppingSelectView2.class);
    // clear is both a field and a click target, so it is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view2131296492 = view;
    // The debouncing listener drops clicks that come too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historylayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historylayout'", LinearLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    // Back is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tritabIndecator = null;
    target.scrolllayout = null;
    target.searchedit = null;
    target.history = null;
    target.clear = null;
    target.historylayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView = null;
    target.emptyLayout1 = null;

    // Detaching the listeners removes the link from these views back to the activity.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
  }
}
