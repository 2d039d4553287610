/*
 * Connects TouZiOrderPayActivity's view fields to views looked up by id and sends clicks on quan,
 * titleback and enter to its onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and a second call throws.
 */
package com.fenrator.hhh.dvplayer.book;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CountDownMinView;

public class TouZiOrderPayActivity_ViewBinding implements Unbinder {
  private TouZiOrderPayActivity target;

  private View quanView;
  private View titlebackView;
  private View enterView;

  public TouZiOrderPayActivity_ViewBinding(TouZiOrderPayActivity target) {
    // Without an explicit root, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TouZiOrderPayActivity_ViewBinding(final TouZiOrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // quan is both kept as a field and wired as a click source, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.quan, "field 'quan' and method 'onViewClicked'");
    target.quan = Utils.castView(view, R.id.quan, "field 'quan'", TextView.class);
    quanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paytotal = Utils.findRequiredViewAsType(source, R.id.paytotal, "field 'paytotal'", TextView.class);
    target.paytitle = Utils.findRequiredViewAsType(source, R.id.paytitle, "field 'paytitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The timer field is bound to the countdown_timer_hour id.
    target.mTimerMin = Utils.findRequiredViewAsType(source, R.id.countdown_timer_hour, "field 'mTimerMin'", CountDownMinView.class);
    target.my_pokage = Utils.findRequiredViewAsType(source, R.id.my_pokage, "field 'my_pokage'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TouZiOrderPayActivity target = this.target;
    // A null target means unbind already ran, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.quan = null;
    target.paytotal = null;
    target.paytitle = null;
    target.radioGroup = null;
    target.mTimerMin = null;
    target.my_pokage = null;

    // Listeners are detached so the views no longer call into the released activity.
    quanView.setOnClickListener(null);
    quanView = null;
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
