/*
 * Connects the view fields of MsgActivityNew to views found by id, and routes clicks on the five
 * title views to onViewClicked; unbind undoes both. The constructor must run after the activity's
 * layout is in place, and unbind may run only once.
 */
package com.fenrator.hhh.dvplayer.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MsgActivityNew_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MsgActivityNew target;

  /**
   * The title views are kept so unbind can remove their click listeners.
   */
  private View view2131297319;
  private View view2131297320;
  private View view2131297321;
  private View view2131297322;
  private View view2131297323;

  /**
   * Searches the whole window by starting from the activity's decor view.
   */
  public MsgActivityNew_ViewBinding(MsgActivityNew msgActivityNew) {
    this(msgActivityNew, msgActivityNew.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in its message, if the id is absent or the view
   * has the wrong type. A layout missing any of these views therefore fails here rather than
   * later.
   */
  public MsgActivityNew_ViewBinding(final MsgActivityNew target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    // Title views use a plain lookup followed by a cast, because the untyped view is also needed
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.title1, "field 'title1' and method 'onViewClicked'");
    target.title1 = Utils.castView(view, R.id.title1, "field 'title1'", TextView.class);
    view2131297319 = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can tell the titles apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onViewClicked'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title3, "field 'title3' and method 'onViewClicked'");
    target.title3 = Utils.castView(view, R.id.title3, "field 'title3'", TextView.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title4, "field 'title4' and method 'onViewClicked'");
    target.title4 = Utils.castView(view, R.id.title4, "field 'title4'", TextView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title5, "field 'title5' and method 'onViewClicked'");
    target.title5 = Utils.castView(view, R.id.title5, "field 'title5'", TextView.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Underline views need no listener.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgActivityNew target = this.target;
    // A second call fails at once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.recyclerView = null;
    target.emptyLayout1 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
  }
}
