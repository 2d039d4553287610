/*
 * Binds the views of GroupBuyingOrderDetailActivity from a root view into the activity's fields.
 * Clicks from titleback, layoutAddress, groupBuyingConfirm and layoutGoods go to its
 * onViewClicked. Views that received a listener are remembered here, so unbind can clear every
 * bound field of the activity and then remove exactly those listeners. Binding again needs a new
 * instance, because unbind leaves this one without a target.
 */
package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class GroupBuyingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private GroupBuyingOrderDetailActivity target;

  /**
   * Each of these four fields exists only to let unbind detach the listener of one clickable view.
   */
  private View view2131297330;

  private View view2131296818;

  private View view2131296659;

  private View view2131296828;

  public GroupBuyingOrderDetailActivity_ViewBinding(GroupBuyingOrderDetailActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyingOrderDetailActivity_ViewBinding(final GroupBuyingOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws IllegalStateException naming the field and method if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are display-only: they are looked up and cast but get no listener, so only the
    // activity's own field refers to them.
    target.nameAddress = Utils.findRequiredViewAsType(source, R.id.nameAddress, "field 'nameAddress'", TextView.class);
    target.phoneAddress = Utils.findRequiredViewAsType(source, R.id.phoneAddress, "field 'phoneAddress'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.deliveryAddress, "field 'deliveryAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = Utils.castView(view, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutAres = Utils.findRequiredViewAsType(source, R.id.layoutAres, "field 'layoutAres'", LinearLayout.class);
    target.layoutAres1 = Utils.findRequiredViewAsType(source, R.id.layoutAres1, "field 'layoutAres1'", LinearLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsMsg = Utils.findRequiredViewAsType(source, R.id.goodsMsg, "field 'goodsMsg'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.groupMsgType = Utils.findRequiredViewAsType(source, R.id.groupMsgType, "field 'groupMsgType'", TextView.class);
    // The field groupType1 is filled from the view with id groupType; renaming either side must
    // keep this pairing.
    target.groupType1 = Utils.findRequiredViewAsType(source, R.id.groupType, "field 'groupType1'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.goodsPrice3 = Utils.findRequiredViewAsType(source, R.id.goodsPrice3, "field 'goodsPrice3'", TextView.class);
    target.groupMsgType1 = Utils.findRequiredViewAsType(source, R.id.groupMsgType1, "field 'groupMsgType1'", TextView.class);
    // groupBuyingConfirm shares onViewClicked with the other clickable views, so that method must
    // switch on the view id.
    view = Utils.findRequiredView(source, R.id.groupBuyingConfirm, "field 'groupBuyingConfirm' and method 'onViewClicked'");
    target.groupBuyingConfirm = Utils.castView(view, R.id.groupBuyingConfirm, "field 'groupBuyingConfirm'", TextView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodsPrice1Key = Utils.findRequiredViewAsType(source, R.id.goodsPrice1Key, "field 'goodsPrice1Key'", TextView.class);
    target.goodsPriceMaxMsg = Utils.findRequiredViewAsType(source, R.id.goodsPriceMaxMsg, "field 'goodsPriceMaxMsg'", TextView.class);
    // layoutGoods is clickable but has no field in the activity; the reference stored here is the
    // only one, and unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.layoutGoods, "method 'onViewClicked'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyingOrderDetailActivity target = this.target;
    // A repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the same set the constructor filled; a view added there needs a
    // matching line here.
    target.title = null;
    target.titleback = null;
    target.nameAddress = null;
    target.phoneAddress = null;
    target.deliveryAddress = null;
    target.layoutAddress = null;
    target.layoutAres = null;
    target.layoutAres1 = null;
    target.userImg = null;
    target.userName = null;
    target.goodsImg = null;
    target.goodsTitle = null;
    target.goodsMsg = null;
    target.goodsPrice = null;
    target.groupMsgType = null;
    target.groupType1 = null;
    target.goodsPrice1 = null;
    target.goodsPrice2 = null;
    target.goodsPrice3 = null;
    target.groupMsgType1 = null;
    target.groupBuyingConfirm = null;
    target.goodsPrice1Key = null;
    target.goodsPriceMaxMsg = null;

    // Detaching each listener drops that view's path back to the activity.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
