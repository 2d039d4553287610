/*
 * Binds ProductDetailActivity's bottom image, back text and iv image from the layout. Clicks on
 * the first two are forwarded to the activity's onClick, while iv gets no listener. unbind nulls
 * the three fields, removes both listeners and throws if it is called again.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View bottomImageView;

  private View tvBackView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the decor view, so this constructor requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance is stored in the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.bottom_image, "field 'bottom_image' and method 'onClick'");
    target.bottom_image = Utils.castView(view, R.id.bottom_image, "field 'bottom_image'", ImageView.class);
    bottomImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv only gets a field assignment; clicks on it are not routed anywhere.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_image = null;
    target.tv_back = null;
    target.iv = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are null.
    bottomImageView.setOnClickListener(null);
    bottomImageView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
