/*
 * Wires three views of a MsgActivity into its fields and clears them again. The one-argument
 * constructor uses the activity's window decor view as the root, so any id in the whole layout can
 * be found. Each lookup uses findRequiredViewAsType, which fails if the id is absent or the view
 * has another type. A second unbind throws rather than silently doing nothing.
 */
package com.fenrator.hhh.dvplayer.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.tritabIndecator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'tritabIndecator'", TabIndicator2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tritabIndecator = null;
    target.recyclerView = null;
    target.emptyLayout1 = null;
  }
}
