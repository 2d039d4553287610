/*
 * Binds MainPageActivity's view fields by looking up their ids in a source view and casting them;
 * a missing or mistyped view throws with the quoted field name. The add, more and titleback views
 * get debounced click listeners that forward to onViewClicked. unbind clears every bound field and
 * listener, and it can run only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.TabIndicator2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MainPageActivity_ViewBinding implements Unbinder {
  private MainPageActivity target;

  /**
   * Kept so unbind can detach the listener from the add view; the two fields below do the same for
   * more and titleback.
   */
  private View addClickView;

  private View moreClickView;

  private View titleBackClickView;

  /**
   * Uses the window's decor view as the source, so the whole activity hierarchy is searched.
   */
  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(final MainPageActivity target, View source) {
    this.target = target;

    View view;
    target.tritabIndecator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'tritabIndecator'", TabIndicator2.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.id_name = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'id_name'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // One lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    // DebouncingOnClickListener lets only one click through from a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.locate = Utils.findRequiredViewAsType(source, R.id.locate, "field 'locate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", ImageView.class);
    // titleback gets only a click listener; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackClickView = view;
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
    MainPageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tritabIndecator = null;
    target.recyclerview = null;
    target.img = null;
    target.id_name = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.name = null;
    target.add = null;
    target.info = null;
    target.locate = null;
    target.more = null;
    target.vip_img = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
  }
}
