/*
 * Binds PersonalMain's title, avatar, text and four item rows from a root view, and routes clicks
 * on headimg, titleback and item1 to item4 to onViewClicked through debouncing listeners. Each
 * clicked view is kept in its own field so that unbind can detach its listener. The item rows are
 * bound twice, once as click sources and once as the linearLayouts array.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;

public class PersonalMain_ViewBinding implements Unbinder {
  private PersonalMain target;

  private View view2131296684;
  private View view2131297330;
  private View view2131296737;
  private View view2131296742;
  private View view2131296743;
  private View view2131296744;

  /**
   * Uses the activity's window decor view as the root, so setContentView must already have run.
   */
  public PersonalMain_ViewBinding(PersonalMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMain_ViewBinding(final PersonalMain target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, so no bound field is
    // left null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // headimg is both a field and a click source; its click opens the avatar choice dialog in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.headimg, "field 'headimg' and method 'onViewClicked'");
    target.headimg = Utils.castView(view, R.id.headimg, "field 'headimg'", CircleImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // titleback is only a click source, so PersonalMain gets no field for it.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order item1 to item4 fixes each row's index used with strs and textview in
    // PersonalMain, and its four entries match strs.length.
    target.linearLayouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item1, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item2, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item3, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item4, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    PersonalMain target = this.target;
    // target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headimg = null;
    target.text = null;
    target.linearLayouts = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
