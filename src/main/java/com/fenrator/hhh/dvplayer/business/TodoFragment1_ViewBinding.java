package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TodoFragment1_ViewBinding implements Unbinder {
  private TodoFragment1 target;

  private View titleView;
  private View title1View;
  private View freshView;
  private View otherView;

  public TodoFragment1_ViewBinding(final TodoFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click from any
    // bound view is still pending, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    target.emptyLayout2 = Utils.findRequiredViewAsType(source, R.id.empty_layout2, "field 'emptyLayout2'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.title1, "field 'title1' and method 'onClick'");
    target.title1 = Utils.castView(view, R.id.title1, "field 'title1'", TextView.class);
    title1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_shangji = Utils.findRequiredViewAsType(source, R.id.layout_shangji, "field 'layout_shangji'", LinearLayout.class);
    target.layoutTuijiang = Utils.findRequiredViewAsType(source, R.id.layoutTuijiang, "field 'layoutTuijiang'", LinearLayout.class);
    // fresh is looked up only for its click; no fragment field holds it, so freshView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fresh, "method 'refresh'");
    freshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh(p0);
      }
    });
    // Written by hand: the 发布 button opens publishing goods or a project.
    view = Utils.findRequiredView(source, R.id.other, "method 'onClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything is cleared, so a second unbind throws instead of touching
    // stale views.
    TodoFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.emptyLayout1 = null;
    target.emptyLayout2 = null;
    target.title1 = null;
    target.layout_shangji = null;
    target.layoutTuijiang = null;

    // Removing the listeners drops the click closures that still reference the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    freshView.setOnClickListener(null);
    freshView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
