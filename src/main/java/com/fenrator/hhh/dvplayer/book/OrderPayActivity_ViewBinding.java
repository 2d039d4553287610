/*
 * Binds the views of an OrderPayActivity layout to the activity's fields and sends clicks on the
 * quan, titleback and enter views to its onViewClicked. The constructor does all lookups and
 * listener setup at once. unbind later reverses both steps, and it may run only once.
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

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Each of these three fields keeps a clicked view, so unbind can detach the listener that was
   * set on it.
   */
  private View view2131297070;

  private View view2131297330;

  private View view2131296589;

  /**
   * Searches from the window's decor view, so lookups cover the whole content, which must already
   * be inflated. A view missing from the layout makes the lookup throw instead of leaving a null
   * field.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // quan is both a bound field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.quan, "field 'quan' and method 'onViewClicked'");
    target.quan = Utils.castView(view, R.id.quan, "field 'quan'", TextView.class);
    view2131297070 = view;
    // The debouncing listener drops a second tap that arrives while the first click is still being
    // dispatched, so onViewClicked is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paytotal = Utils.findRequiredViewAsType(source, R.id.paytotal, "field 'paytotal'", TextView.class);
    target.paytitle = Utils.findRequiredViewAsType(source, R.id.paytitle, "field 'paytitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mTimerMin = Utils.findRequiredViewAsType(source, R.id.countdown_timer_hour, "field 'mTimerMin'", CountDownMinView.class);
    target.my_pokage = Utils.findRequiredViewAsType(source, R.id.my_pokage, "field 'my_pokage'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // target is cleared before any field is nulled, so a second call to unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.quan = null;
    target.paytotal = null;
    target.paytitle = null;
    target.radioGroup = null;
    target.mTimerMin = null;
    target.my_pokage = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
