/*
 * Fills the title, other and titleback fields of GroupBuyingRuleActivity from a root view. No
 * clicks are wired, so unbind only has to clear the target and those fields.
 */
package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class GroupBuyingRuleActivity_ViewBinding implements Unbinder {
  private GroupBuyingRuleActivity target;

  /**
   * Uses the window's decor view as the root, which needs the content view already set.
   */
  public GroupBuyingRuleActivity_ViewBinding(GroupBuyingRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyingRuleActivity_ViewBinding(GroupBuyingRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks that id or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    target.titleback = Utils.findRequiredViewAsType(source, R.id.titleback, "field 'titleback'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupBuyingRuleActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.other = null;
    target.titleback = null;
  }
}
