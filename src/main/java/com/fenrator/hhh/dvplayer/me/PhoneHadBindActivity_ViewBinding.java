/*
 * Ties a PhoneHadBindActivity to its layout by filling the title, titleback, phone, other and
 * changephonebtn fields from the given root. Clicks on titleback and changephonebtn both go to the
 * one onViewClicked method. Those two views are also kept here so unbind can detach their
 * listeners after nulling the activity's fields. Unbind works once and throws after that.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class PhoneHadBindActivity_ViewBinding implements Unbinder {
  private PhoneHadBindActivity target;

  /**
   * The titleback view, kept so unbind can remove its listener.
   */
  private View view2131297330;

  /**
   * The changephonebtn view, kept for the same reason.
   */
  private View view2131296400;

  public PhoneHadBindActivity_ViewBinding(PhoneHadBindActivity target) {
    // Uses the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneHadBindActivity_ViewBinding(final PhoneHadBindActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the quoted description if
    // it is not.
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changephonebtn, "field 'changephonebtn' and method 'onViewClicked'");
    // The same view serves both as the Button field and as the holder of the listener.
    target.changephonebtn = Utils.castView(view, R.id.changephonebtn, "field 'changephonebtn'", Button.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneHadBindActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;
    target.phone = null;
    target.other = null;
    target.changephonebtn = null;

    // Listeners are removed before the references are dropped.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
