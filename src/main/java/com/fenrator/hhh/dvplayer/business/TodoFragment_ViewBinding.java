package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TodoFragment_ViewBinding implements Unbinder {
  private TodoFragment target;

  private View otherView;
  private View freshView;

  public TodoFragment_ViewBinding(final TodoFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    // Click-only views are kept in fields solely so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.other, "method 'onViewClicked'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fresh, "method 'refresh'");
    freshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.emptyLayout1 = null;

    // Removing the listeners drops the closures that reference the fragment.
    otherView.setOnClickListener(null);
    otherView = null;
    freshView.setOnClickListener(null);
    freshView = null;
  }
}
