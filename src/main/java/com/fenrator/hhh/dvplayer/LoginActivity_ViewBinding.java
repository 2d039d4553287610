/*
 * Connects LoginActivity's view fields and click handlers to the views of a root layout, and
 * undoes this in unbind(). The constructor looks up each required view, casts it into the matching
 * field, and gives clickable views a DebouncingOnClickListener that calls the activity's methods.
 * Views that get a listener are also stored in this object's own fields, so unbind() can remove
 * the listeners after clearing the activity's fields.
 */
package com.fenrator.hhh.dvplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * These seven fields keep the views that have listeners, so unbind() can detach each one.
   */
  private View view2131297008;

  private View view2131296484;

  private View view2131296621;

  private View view2131297522;

  private View view2131296930;

  private View view2131297330;

  private View view2131296934;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the findRequired calls fail with the description string in the error,
    // so a layout without one of these ids cannot be bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checktxt, "field 'checktxt' and method 'onViewClicked'");
    target.checktxt = Utils.castView(view, R.id.checktxt, "field 'checktxt'", TextView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login', method 'login', and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131296930 = view;
    // The login button calls login() and then onViewClicked(); onViewClicked has no case for this
    // id, so only login() has any effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
        target.onViewClicked(p0);
      }
    });
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'other'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    target.layou_psw = Utils.findRequiredViewAsType(source, R.id.layou_psw, "field 'layou_psw'", LinearLayout.class);
    target.layou_sms = Utils.findRequiredViewAsType(source, R.id.layou_sms, "field 'layou_sms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_type, "field 'login_type' and method 'onViewClicked'");
    target.login_type = Utils.castView(view, R.id.login_type, "field 'login_type'", TextView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatlogin, "field 'wechat_login' and method 'Wechat_login'");
    target.wechat_login = Utils.castView(view, R.id.wechatlogin, "field 'wechat_login'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Wechat_login();
      }
    });
    // forget_pw gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.forget_pw, "method 'onViewClicked'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first and then detaches every stored listener. A second call
   * throws, because target is already null.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;
    target.phone = null;
    target.psw = null;
    target.code = null;
    target.checktxt = null;
    target.login = null;
    target.body = null;
    target.other = null;
    target.xieyi = null;
    target.layou_psw = null;
    target.layou_sms = null;
    target.login_type = null;
    target.wechat_login = null;

    // Removing the listeners stops taps after unbinding from reaching the old activity.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
