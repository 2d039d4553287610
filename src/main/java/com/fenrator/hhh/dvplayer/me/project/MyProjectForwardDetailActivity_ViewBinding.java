/*
 * Binds the title, recycler view and empty layout of MyProjectForwardDetailActivity and sends taps
 * on the back arrow, through a debouncing listener, to its no-argument onViewClicked. unbind nulls
 * those fields, detaches the listener, and throws if called a second time.
 */
package com.fenrator.hhh.dvplayer.me.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyProjectForwardDetailActivity_ViewBinding implements Unbinder {
  private MyProjectForwardDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for the back arrow.
   */
  private View titleBackView;

  @UiThread
  public MyProjectForwardDetailActivity_ViewBinding(MyProjectForwardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectForwardDetailActivity_ViewBinding(final MyProjectForwardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyProjectForwardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.emptyLayout1 = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
