/*
 * Assigns TuPiaoRecordActivity's count label, list and empty layout from the layout, and makes a
 * click on the title view call onClick. Each lookup throws if its id is missing. The one-argument
 * constructor searches from the activity's window decor view.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TuPiaoRecordActivity_ViewBinding implements Unbinder {
  private TuPiaoRecordActivity target;

  private View view2131297318;

  public TuPiaoRecordActivity_ViewBinding(TuPiaoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuPiaoRecordActivity_ViewBinding(final TuPiaoRecordActivity target, View source) {
    this.target = target;

    View view;
    // Field and id names differ here: tv_numb comes from the id tv_tupiao_numb, and emptyLayout
    // from empty_layout1.
    target.tv_numb = Utils.findRequiredViewAsType(source, R.id.tv_tupiao_numb, "field 'tv_numb'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout'", EmptyLayout.class);
    // The title view has no field, only a click handler, so it is kept in view2131297318 just so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuPiaoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_numb = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    // Reached only on the first unbind, because target is cleared above and a second call throws.
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
