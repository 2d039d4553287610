/*
 * Binds four text views of MsgDetailActivity and sends clicks on titleback and text4 to its
 * onViewClicked. Both click views are kept in fields so unbind can remove their listeners later.
 * Each listener is an anonymous DebouncingOnClickListener that captures the activity, so repeated
 * quick taps are filtered and the view keeps a path to the activity until the listener is removed.
 * unbind nulls the activity's text fields, detaches both listeners and throws if it is called a
 * second time.
 */
package com.fenrator.hhh.dvplayer.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  /**
   * Kept only so unbind can reach this view again to clear its listener.
   */
  private View titleBackView;

  private View text4View;

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onViewClicked'");
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;

    // Removing the listeners matters because each one holds the activity, and the views could
    // otherwise keep it reachable after unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    text4View.setOnClickListener(null);
    text4View = null;
  }
}
