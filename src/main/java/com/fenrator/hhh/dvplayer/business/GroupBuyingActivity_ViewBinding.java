/*
 * Looks up each view GroupBuyingActivity needs in a root view, stores it in the activity's fields
 * and routes clicks from titleback, the three option buttons and confirm to the activity's
 * onViewClicked. The views that got a listener are also kept here, so that unbind can detach those
 * listeners and null the activity's fields, once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means unbind already ran.
   */
  private GroupBuyingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * four fields below.
   */
  private View view2131297330;

  private View view2131296656;

  private View view2131296657;

  private View view2131296658;

  private View view2131296516;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyingActivity_ViewBinding(final GroupBuyingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws IllegalStateException with this description if the id is not in the
    // layout, so a missing view fails at bind time rather than later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    // Every listener forwards to the one onViewClicked, which tells sources apart by view id.
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupBuying1, "field 'groupBuying1' and method 'onViewClicked'");
    target.groupBuying1 = Utils.castView(view, R.id.groupBuying1, "field 'groupBuying1'", RadioButton.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupBuying2, "field 'groupBuying2' and method 'onViewClicked'");
    target.groupBuying2 = Utils.castView(view, R.id.groupBuying2, "field 'groupBuying2'", RadioButton.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupBuying3, "field 'groupBuying3' and method 'onViewClicked'");
    target.groupBuying3 = Utils.castView(view, R.id.groupBuying3, "field 'groupBuying3'", RadioButton.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // radioGroup, groupTitle and groupMsg get no listener, so no reference to them is stored here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.groupTitle, "field 'groupTitle'", TextView.class);
    target.groupMsg = Utils.findRequiredViewAsType(source, R.id.groupMsg, "field 'groupMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyingActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleback = null;
    target.groupBuying1 = null;
    target.groupBuying2 = null;
    target.groupBuying3 = null;
    target.radioGroup = null;
    target.groupTitle = null;
    target.groupMsg = null;
    target.confirm = null;

    // Removing the listeners stops the views from holding the activity through them after unbind.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
