/*
 * Connects HomeHotSearchActivity's views to its fields: four row layouts and two six-element
 * ImageView arrays. It also routes clicks on back, search, search_edit, hot and today_hot to
 * onViewClicked through debouncing listeners. Array order follows the listed ids, and the activity
 * indexes these arrays by list position. unbind clears every field and listener and may be called
 * only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class HomeHotSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value marks the bindings as cleared.
   */
  private HomeHotSearchActivity target;

  /**
   * Keeps the view found for R.id.back so unbind can remove its listener.
   */
  private View view2131296360;

  private View view2131297156;

  private View view2131297161;

  private View view2131296690;

  private View view2131297353;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public HomeHotSearchActivity_ViewBinding(HomeHotSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHotSearchActivity_ViewBinding(final HomeHotSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. Every listed id must exist in the layout.
    target.layoutImgs = Utils.findRequiredViewAsType(source, R.id.layout_imgs, "field 'layoutImgs'", LinearLayout.class);
    target.layoutImgs2 = Utils.findRequiredViewAsType(source, R.id.layout_imgs2, "field 'layoutImgs2'", LinearLayout.class);
    target.layoutImgs3 = Utils.findRequiredViewAsType(source, R.id.layout_imgs3, "field 'layoutImgs3'", LinearLayout.class);
    target.layoutImgs4 = Utils.findRequiredViewAsType(source, R.id.layout_imgs4, "field 'layoutImgs4'", LinearLayout.class);
    // back, search, search_edit, hot and today_hot have no field. They are kept only so their
    // listeners can be detached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "method 'onViewClicked'");
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_hot, "method 'onViewClicked'");
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The argument order defines the indices: images[0] is R.id.image and images[5] is
    // R.id.image5.
    target.images = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.image, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image1, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image2, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image3, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image4, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image5, "field 'images'", ImageView.class)
        );
    // images2[0] is R.id.image6, through images2[5] which is R.id.image11.
    target.images2 = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.image6, "field 'images2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image7, "field 'images2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image8, "field 'images2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image9, "field 'images2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image10, "field 'images2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image11, "field 'images2'", ImageView.class)
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so its fields can still be reset.
    HomeHotSearchActivity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views and arrays.
    target.layoutImgs = null;
    target.layoutImgs2 = null;
    target.layoutImgs3 = null;
    target.layoutImgs4 = null;
    target.images = null;
    target.images2 = null;

    // Removing each listener drops its captured reference to the activity before the stored view
    // is forgotten.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
  }
}
