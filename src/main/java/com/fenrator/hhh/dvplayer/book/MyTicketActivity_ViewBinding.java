/*
 * Binds the RecyclerView and title of MyTicketActivity and sends clicks on titleback through a
 * debouncing listener to onViewClicked. The title-back view is kept so unbind can remove its
 * listener, which captures the activity. unbind nulls the activity's two fields and throws if
 * called twice.
 */
package com.fenrator.hhh.dvplayer.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  private View titleBackView;

  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    // Uses the window's decor view as root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    MyTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
