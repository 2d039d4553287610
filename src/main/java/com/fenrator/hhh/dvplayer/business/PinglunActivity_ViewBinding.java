/*
 * Attaches PinglunActivity to its layout: the constructor looks up the list, the edit box and the
 * title and assigns them to the activity's fields. It also puts click listeners on the back and
 * send views, and both listeners call onViewClicked. unbind undoes this and may run only once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.sidebarview.ClearEditText;

public class PinglunActivity_ViewBinding implements Unbinder {
  private PinglunActivity target;

  private View titleBackView;

  private View sendView;

  /**
   * Looks the views up in the window's decor view, so the content view must already be set.
   */
  @UiThread
  public PinglunActivity_ViewBinding(PinglunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinglunActivity_ViewBinding(final PinglunActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap on send does not fire
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinglunActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEdit = null;
    target.title = null;

    // The clicked views were kept in fields so their listeners can be removed here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
