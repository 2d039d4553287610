/*
 * Connects ShareFragment to its inflated layout: each required view is found by id, cast to the
 * field's type and stored on the fragment. The two buttons get click listeners that forward to
 * onButtonClicked, and the poster layout gets a long-press listener that forwards to onLongClick.
 * The found views are also kept here so that unbind can remove those listeners and null the
 * fragment's fields; unbind succeeds once and throws on any later call.
 */
package com.fenrator.hhh.dvplayer.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * These three views are kept only so unbind can remove the listeners set in the constructor.
   */
  private View shareLianjieView;
  private View shareHaibaoView;
  private View haibaoLayoutView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method in that failure's message.
    view = Utils.findRequiredView(source, R.id.share_lianjie, "field 'share_lianjie' and method 'onButtonClicked'");
    target.share_lianjie = Utils.castView(view, R.id.share_lianjie, "field 'share_lianjie'", Button.class);
    shareLianjieView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_haibao, "field 'share_haibao' and method 'onButtonClicked'");
    target.share_haibao = Utils.castView(view, R.id.share_haibao, "field 'share_haibao'", Button.class);
    shareHaibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    target.zxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'zxing'", ImageView.class);
    target.invatition = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'invatition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_haibao, "field 'mRelativeLayout' and method 'onLongClick'");
    target.mRelativeLayout = Utils.castView(view, R.id.iv_haibao, "field 'mRelativeLayout'", LinearLayout.class);
    haibaoLayoutView = view;
    // The fragment's result is returned as-is; it is false on both of its paths.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // target is set to null right after this check, so a second unbind reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_lianjie = null;
    target.share_haibao = null;
    target.zxing = null;
    target.invatition = null;
    target.mRelativeLayout = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    shareLianjieView.setOnClickListener(null);
    shareLianjieView = null;
    shareHaibaoView.setOnClickListener(null);
    shareHaibaoView = null;
    haibaoLayoutView.setOnLongClickListener(null);
    haibaoLayoutView = null;
  }
}
