/*
 * Binds an IntegralActivity's views to its fields and routes their clicks to its single handler.
 * The constructor finds each required view by id under the source view and stores it in the
 * matching activity field. For each clickable view it installs a DebouncingOnClickListener that
 * calls target.onButtonClicked with the clicked view, so the activity must tell the buttons apart
 * by view id. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind may run only once: a second call throws.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private IntegralActivity target;
  /**
   * These private references to the clickable views let unbind remove each listener after the
   * activity's own fields have been nulled; back has no activity field, so viewBack is its only
   * reference.
   */
  private View viewToYaoqing;
  private View viewToPublishVideo;
  private View viewToPublishShangji;
  private View viewToLoveVideo;
  private View viewToPinglunVideo;
  private View viewToPinglunShangji;
  private View viewToShareVideo;
  private View viewMyTupiao;
  private View viewToGradle;
  private View viewBack;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Binds from the window's decor view, which contains the content view, so every id in the
    // activity layout can be found; the content view must already be set or the required lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is absent under source, so a layout missing any of these ids fails here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.to_yaoqing, "field 'toYaoqing' and method 'onButtonClicked'");
    // castView checks the found view against TextView and throws on a type mismatch, which keeps a
    // layout change from surfacing later as a ClassCastException.
    target.toYaoqing = Utils.castView(view, R.id.to_yaoqing, "field 'toYaoqing'", TextView.class);
    viewToYaoqing = view;
    // Every clickable view in this class gets the same forwarding pattern; the debouncing base
    // class drops a repeat click that arrives before it re-enables, so a double tap triggers
    // onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_publish_video, "field 'toPublishVideo' and method 'onButtonClicked'");
    target.toPublishVideo = Utils.castView(view, R.id.to_publish_video, "field 'toPublishVideo'", TextView.class);
    viewToPublishVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_publish_shangji, "field 'toPublishShangji' and method 'onButtonClicked'");
    target.toPublishShangji = Utils.castView(view, R.id.to_publish_shangji, "field 'toPublishShangji'", TextView.class);
    viewToPublishShangji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // LoveNumb is display only: it is bound without a listener, so it has no private View field
    // and unbind only nulls it.
    target.LoveNumb = Utils.findRequiredViewAsType(source, R.id.love_numb, "field 'LoveNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_love_video, "field 'toLoveVideo' and method 'onButtonClicked'");
    target.toLoveVideo = Utils.castView(view, R.id.to_love_video, "field 'toLoveVideo'", TextView.class);
    viewToLoveVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.pinglunVideoNumb = Utils.findRequiredViewAsType(source, R.id.pinglun_video_numb, "field 'pinglunVideoNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pinglun_video, "field 'toPinglunVideo' and method 'onButtonClicked'");
    target.toPinglunVideo = Utils.castView(view, R.id.to_pinglun_video, "field 'toPinglunVideo'", TextView.class);
    viewToPinglunVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.pinglunShangjiNumb = Utils.findRequiredViewAsType(source, R.id.pinglun_shangji_numb, "field 'pinglunShangjiNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pinglun_shangji, "field 'toPinglunShangji' and method 'onButtonClicked'");
    target.toPinglunShangji = Utils.castView(view, R.id.to_pinglun_shangji, "field 'toPinglunShangji'", TextView.class);
    viewToPinglunShangji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.shareNumb = Utils.findRequiredViewAsType(source, R.id.share_numb, "field 'shareNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_share_video, "field 'toShareVideo' and method 'onButtonClicked'");
    target.toShareVideo = Utils.castView(view, R.id.to_share_video, "field 'toShareVideo'", TextView.class);
    viewToShareVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myyTupiao, "field 'myTupiao' and method 'onButtonClicked'");
    target.myTupiao = Utils.castView(view, R.id.tv_myyTupiao, "field 'myTupiao'", TextView.class);
    viewMyTupiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // vipLevel is bound as a FrameLayout, so the view at layout_vip must be a FrameLayout or a
    // subclass.
    target.vipLevel = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'vipLevel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toGradle, "field 'toGradle' and method 'onButtonClicked'");
    target.toGradle = Utils.castView(view, R.id.toGradle, "field 'toGradle'", TextView.class);
    viewToGradle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // mSeekBar and the four text views that follow are display only and are bound with a type
    // check.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.tvVipGradle = Utils.findRequiredViewAsType(source, R.id.vip_grade, "field 'tvVipGradle'", TextView.class);
    target.tvCurrentVip = Utils.findRequiredViewAsType(source, R.id.tv_current_vip, "field 'tvCurrentVip'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.tvToVip = Utils.findRequiredViewAsType(source, R.id.tv_to_vip, "field 'tvToVip'", TextView.class);
    // back is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onButtonClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // The first unbind nulls this.target, so a second call reaches this throw instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the activity stop holding references to the views once
    // the binding is released.
    target.toYaoqing = null;
    target.toPublishVideo = null;
    target.toPublishShangji = null;
    target.LoveNumb = null;
    target.toLoveVideo = null;
    target.pinglunVideoNumb = null;
    target.toPinglunVideo = null;
    target.pinglunShangjiNumb = null;
    target.toPinglunShangji = null;
    target.shareNumb = null;
    target.toShareVideo = null;
    target.myTupiao = null;
    target.vipLevel = null;
    target.toGradle = null;
    target.mSeekBar = null;
    target.tvVipGradle = null;
    target.tvCurrentVip = null;
    target.progress = null;
    target.tvToVip = null;

    // Detaching each listener stops the views from calling back into the activity after unbind;
    // the private references are then dropped as well.
    viewToYaoqing.setOnClickListener(null);
    viewToYaoqing = null;
    viewToPublishVideo.setOnClickListener(null);
    viewToPublishVideo = null;
    viewToPublishShangji.setOnClickListener(null);
    viewToPublishShangji = null;
    viewToLoveVideo.setOnClickListener(null);
    viewToLoveVideo = null;
    viewToPinglunVideo.setOnClickListener(null);
    viewToPinglunVideo = null;
    viewToPinglunShangji.setOnClickListener(null);
    viewToPinglunShangji = null;
    viewToShareVideo.setOnClickListener(null);
    viewToShareVideo = null;
    viewMyTupiao.setOnClickListener(null);
    viewMyTupiao = null;
    viewToGradle.setOnClickListener(null);
    viewToGradle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
