/*
 * Connects TrueNameIdentifieActivity's fields to views in its layout and routes clicks on
 * titleback and enter to onViewClicked. The one-argument constructor uses the activity's window
 * decor view as the root for lookups. unbind clears the fields and detaches both click listeners,
 * and it may be called only once.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class TrueNameIdentifieActivity_ViewBinding implements Unbinder {
  private TrueNameIdentifieActivity target;

  /**
   * Holds the titleback view so unbind can remove its click listener.
   */
  private View view2131297330;

  /**
   * Holds the enter view, for the same reason.
   */
  private View view2131296589;

  public TrueNameIdentifieActivity_ViewBinding(TrueNameIdentifieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrueNameIdentifieActivity_ViewBinding(final TrueNameIdentifieActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up as a plain View first because it needs both a field and a click listener. castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    // The debouncing listener passes the click to the activity, which tells the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneid = Utils.findRequiredViewAsType(source, R.id.phoneid, "field 'phoneid'", EditText.class);
    target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", LinearLayout.class);
    target.codeid = Utils.findRequiredViewAsType(source, R.id.codeid, "field 'codeid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrueNameIdentifieActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;
    target.phone = null;
    target.phoneid = null;
    target.truename = null;
    target.codeid = null;
    target.enter = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
