/*
 * Connects the activity's view fields to views found by id under a source view, and sends clicks
 * from six of those views to the activity's single onViewClicked handler. The constructor looks up
 * every view first. It then keeps a reference to each clickable view in its own field, so that
 * unbind can later detach that view's listener. unbind clears the activity's fields and those
 * listeners together. It may run only once per binding.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ReleaseGroupOrGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null here means the bindings are already cleared,
   * which is how a second unbind call is detected.
   */
  private ReleaseGroupOrGoodsActivity target;

  /**
   * This field and the five below each keep one clickable view. Their only use is to let unbind
   * remove the listener that the constructor attached to that view.
   */
  private View view2131297008;

  private View view2131297330;

  private View view2131296650;

  private View view2131296666;

  private View view2131297108;

  private View view2131297269;

  /**
   * Searches from the window's decor view, so the lookups cover the whole activity layout. The
   * activity's content view must already be set, or the required lookups fail.
   */
  public ReleaseGroupOrGoodsActivity_ViewBinding(ReleaseGroupOrGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is handled in four steps: find it, cast it into the target field, remember
   * it, then attach a listener. Plain fields are found and cast in one call.
   */
  public ReleaseGroupOrGoodsActivity_ViewBinding(final ReleaseGroupOrGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout has no view
    // with this id, so a layout change that drops an id breaks binding here.
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    view2131297008 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, passing the clicked view through
        // unchanged.
        target.onViewClicked(p0);
      }
    });
    // These views are bound for field access only and get no listener, so unbind only nulls them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsSet, "field 'goodsSet' and method 'onViewClicked'");
    target.goodsSet = Utils.castView(view, R.id.goodsSet, "field 'goodsSet'", TextView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupSet, "field 'groupSet' and method 'onViewClicked'");
    target.groupSet = Utils.castView(view, R.id.groupSet, "field 'groupSet'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grayLine1 = Utils.findRequiredViewAsType(source, R.id.grayLine1, "field 'grayLine1'", TextView.class);
    target.redLine2 = Utils.findRequiredViewAsType(source, R.id.redLine2, "field 'redLine2'", TextView.class);
    target.redLine1 = Utils.findRequiredViewAsType(source, R.id.redLine1, "field 'redLine1'", TextView.class);
    target.grayLine2 = Utils.findRequiredViewAsType(source, R.id.grayLine2, "field 'grayLine2'", TextView.class);
    target.buy1 = Utils.findRequiredViewAsType(source, R.id.buy1, "field 'buy1'", EditText.class);
    target.buy0 = Utils.findRequiredViewAsType(source, R.id.buy0, "field 'buy0'", EditText.class);
    target.buy5 = Utils.findRequiredViewAsType(source, R.id.buy5, "field 'buy5'", EditText.class);
    target.buy3 = Utils.findRequiredViewAsType(source, R.id.buy3, "field 'buy3'", EditText.class);
    target.buy10 = Utils.findRequiredViewAsType(source, R.id.buy10, "field 'buy10'", EditText.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layoutGoods, "field 'layoutGoods'", LinearLayout.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layoutRecommend, "field 'layoutRecommend'", LinearLayout.class);
    target.editRecommend = Utils.findRequiredViewAsType(source, R.id.editRecommend, "field 'editRecommend'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", EditText.class);
    target.companyContactWay = Utils.findRequiredViewAsType(source, R.id.companyContactWay, "field 'companyContactWay'", EditText.class);
    target.weixinId = Utils.findRequiredViewAsType(source, R.id.weixinId, "field 'weixinId'", EditText.class);
    target.layoutWeiXin = Utils.findRequiredViewAsType(source, R.id.layoutWeiXin, "field 'layoutWeiXin'", LinearLayout.class);
    target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layoutGroup, "field 'layoutGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.releaseBtn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.releaseBtn, "field 'releaseBtn'", TextView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textGuiZe is bound only for its click. No field on the target holds it, so unbind clears no
    // field for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.textGuiZe, "method 'onViewClicked'");
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled before anything else, so a repeated call hits
    // the null check and throws instead of clearing twice.
    ReleaseGroupOrGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once the bindings are
    // released.
    target.other = null;
    target.title = null;
    target.edit = null;
    target.name = null;
    target.recyclerView = null;
    target.titleback = null;
    target.goodsSet = null;
    target.groupSet = null;
    target.grayLine1 = null;
    target.redLine2 = null;
    target.redLine1 = null;
    target.grayLine2 = null;
    target.buy1 = null;
    target.buy0 = null;
    target.buy5 = null;
    target.buy3 = null;
    target.buy10 = null;
    target.layoutGoods = null;
    target.layoutRecommend = null;
    target.editRecommend = null;
    target.companyName = null;
    target.companyAddress = null;
    target.companyContactWay = null;
    target.weixinId = null;
    target.layoutWeiXin = null;
    target.layoutGroup = null;
    target.releaseBtn = null;

    // Each anonymous listener captures target, so removing it from its view breaks the path from
    // the view back to the activity.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
  }
}
