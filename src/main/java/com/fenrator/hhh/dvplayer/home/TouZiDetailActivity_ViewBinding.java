/*
 * Looks up the banner and six text views of a TouZiDetailActivity in the given root and writes
 * them into the activity's fields, then hooks the titleback view to onViewClicked. That view is
 * the only one with a listener, and it has no activity field, so it is held here for unbind.
 * Unbind nulls every assigned field and may be called only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.ms.banner.BannerNew;

/**
 * Binds TouZiDetailActivity's views and routes clicks on the back view to onViewClicked.
 */
public class TouZiDetailActivity_ViewBinding implements Unbinder {
  private TouZiDetailActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View titleBackView;

  @UiThread
  public TouZiDetailActivity_ViewBinding(TouZiDetailActivity target) {
    // Binding against the decor view covers the whole window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouZiDetailActivity_ViewBinding(final TouZiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.indexBanner, "field 'indexBanner'", BannerNew.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", TextView.class);
    target.wecaht = Utils.findRequiredViewAsType(source, R.id.wecaht, "field 'wecaht'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // finished being handled.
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
    TouZiDetailActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
    target.name = null;
    target.content = null;
    target.company = null;
    target.address = null;
    target.phonenum = null;
    target.wecaht = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
