/*
 * Binds TiXianActivity's view fields to their layout ids and routes clicks on enter and titleback
 * to onViewClicked through debouncing listeners. unbind nulls every field and detaches both
 * listeners. It can run only once; a second call throws IllegalStateException.
 */
package com.fenrator.hhh.dvplayer.me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View enterView;
  private View titlebackView;

  /**
   * Searches the activity's whole decor view, so the content layout must already be set when this
   * runs.
   */
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    target.ti_money = Utils.findRequiredViewAsType(source, R.id.ti_money, "field 'ti_money'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error. The view is also kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    enterView = view;
    // DebouncingOnClickListener filters rapid repeated taps, which keeps a double tap on enter
    // from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tixianMoney = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixianMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.payNo = Utils.findRequiredViewAsType(source, R.id.payNo, "field 'payNo'", EditText.class);
    target.payNo1 = Utils.findRequiredViewAsType(source, R.id.payNo1, "field 'payNo1'", EditText.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'payName'", EditText.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // target is cleared first, so a second unbind fails fast instead of nulling an
    // already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti_money = null;
    target.other = null;
    target.enter = null;
    target.title = null;
    target.tixianMoney = null;
    target.titleback = null;
    target.userName = null;
    target.payNo = null;
    target.payNo1 = null;
    target.payName = null;
    target.userCode = null;
    target.phone = null;

    // Listeners are detached as well as the fields nulled, so no later click can call back into
    // the released activity.
    enterView.setOnClickListener(null);
    enterView = null;
    titlebackView.setOnClickListener(null);
    titlebackView = null;
  }
}
