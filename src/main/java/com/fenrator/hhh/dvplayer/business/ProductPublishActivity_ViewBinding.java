/*
 * Assigns ProductPublishActivity's grid and back image from the layout. No click listener is
 * attached here. unbind clears both fields and throws if it is called twice.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class ProductPublishActivity_ViewBinding implements Unbinder {
  private ProductPublishActivity target;

  @UiThread
  public ProductPublishActivity_ViewBinding(ProductPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPublishActivity_ViewBinding(ProductPublishActivity target, View source) {
    this.target = target;

    // The layout id here is lowercase recyclerview; findRequiredViewAsType throws if it is
    // missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
  }
}
