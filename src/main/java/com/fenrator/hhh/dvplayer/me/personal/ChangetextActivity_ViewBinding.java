/*
 * Binds ChangetextActivity's title, name input and other views from a root view and sends clicks
 * on other and titleback to target.onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners and may run only once.
 */
package com.fenrator.hhh.dvplayer.me.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ChangetextActivity_ViewBinding implements Unbinder {
  private ChangetextActivity target;

  private View view2131297008;
  private View view2131297330;

  /**
   * Uses the activity's window decor view as the root, so the content layout must already be set
   * when this runs.
   */
  public ChangetextActivity_ViewBinding(ChangetextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangetextActivity_ViewBinding(final ChangetextActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, rather than leaving the
    // field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // other is both a field and a click source, so it is kept in a view field for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleback is only a click source and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangetextActivity target = this.target;
    // target is nulled before the views are cleared, so any second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.other = null;

    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
