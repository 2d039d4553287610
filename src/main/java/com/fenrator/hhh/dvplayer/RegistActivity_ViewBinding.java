/*
 * Binds RegistActivity's view fields to the layout by id and routes clicks on checktxt, other,
 * regist and titleback to its onViewClicked through debounced listeners. Every lookup is required,
 * so the activity's content must already be set when the constructor runs. unbind reverses the
 * binding once, clearing the fields and detaching the listeners.
 */
package com.fenrator.hhh.dvplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RegistActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; titleback has no field on the
   * activity, so this is its only reference.
   */
  private View view2131297330;

  private View view2131296484;

  private View view2131297008;

  private View view2131297105;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checktxt, "field 'checktxt' and method 'onViewClicked'");
    target.checktxt = Utils.castView(view, R.id.checktxt, "field 'checktxt'", TextView.class);
    view2131296484 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already accepted, then
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.enter_psw = Utils.findRequiredViewAsType(source, R.id.enter_psw, "field 'enter_psw'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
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
    RegistActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;
    target.checktxt = null;
    target.edit3 = null;
    target.psw = null;
    target.enter_psw = null;
    target.title = null;
    target.other = null;
    target.regist = null;
    target.xieyi = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
