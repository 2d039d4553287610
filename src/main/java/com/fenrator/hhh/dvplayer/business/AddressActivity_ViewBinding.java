/*
 * Wires AddressActivity's layout to its fields and its click handler. The constructor looks up
 * each required view in the given root and assigns it to the activity's package-visible field. For
 * the five clickable views it also installs a listener that forwards to onViewClicked. Those five
 * views are kept here so that unbind can detach their listeners; unbind then nulls every field on
 * the activity and may run only once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View titlebackView;
  private View layoutAreaView;
  private View botView;
  private View otherView;
  private View delView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails the same way if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    titlebackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap on a button does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editConsignee = Utils.findRequiredViewAsType(source, R.id.editConsignee, "field 'editConsignee'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layoutArea, "field 'layoutArea' and method 'onViewClicked'");
    target.layoutArea = Utils.castView(view, R.id.layoutArea, "field 'layoutArea'", LinearLayout.class);
    layoutAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDetailedAddress = Utils.findRequiredViewAsType(source, R.id.editDetailedAddress, "field 'editDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bot, "field 'bot' and method 'onViewClicked'");
    target.bot = Utils.castView(view, R.id.bot, "field 'bot'", RadioButton.class);
    botView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'textArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;
    target.editConsignee = null;
    target.editPhone = null;
    target.layoutArea = null;
    target.editDetailedAddress = null;
    target.bot = null;
    target.other = null;
    target.textArea = null;
    target.del = null;

    // Listeners are removed so these views no longer call back into the activity.
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    layoutAreaView.setOnClickListener(null);
    layoutAreaView = null;
    botView.setOnClickListener(null);
    botView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
