/*
 * Binds the fields of a TextImagViewHolder to views in its inflated row, and clears them on
 * unbind. These are the shared header and action views, three row containers and a nine-cell image
 * array. The constructor resolves each id in the source view and assigns it. unbind nulls the
 * fields so the holder no longer refers to the row's views.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.FoldTextView.FoldTextView;

public class TodoListAdapter$TextImagViewHolder_ViewBinding implements Unbinder {
  private TodoListAdapter.TextImagViewHolder target;

  @UiThread
  public TodoListAdapter$TextImagViewHolder_ViewBinding(TodoListAdapter.TextImagViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another class. So the grid layout must contain all these ids, including all nine
    // image cells.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FoldTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.layout_imgs = Utils.findRequiredViewAsType(source, R.id.layout_imgs, "field 'layout_imgs'", LinearLayout.class);
    target.layout_imgs2 = Utils.findRequiredViewAsType(source, R.id.layout_imgs2, "field 'layout_imgs2'", LinearLayout.class);
    target.layout_imgs3 = Utils.findRequiredViewAsType(source, R.id.layout_imgs3, "field 'layout_imgs3'", LinearLayout.class);
    // The array keeps the order given: images[0] is R.id.image, images[1] is R.id.image1, and so
    // on up to images[8] for R.id.image8. The adapter addresses grid cells by these indices, so
    // reordering the ids would move pictures into other cells.
    target.images = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.image, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image1, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image2, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image3, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image4, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image5, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image6, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image7, "field 'images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image8, "field 'images'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is cleared before its fields are nulled, so a repeated unbind throws
    // instead of acting on a holder that was already cleared.
    TodoListAdapter.TextImagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.text1 = null;
    target.text2 = null;
    target.content = null;
    target.tvTime = null;
    target.zan = null;
    target.pinglun = null;
    target.share = null;
    target.layout_imgs = null;
    target.layout_imgs2 = null;
    target.layout_imgs3 = null;
    // Nulling the array reference drops all nine cells at once; the ImageView objects themselves
    // are left as they are.
    target.images = null;
  }
}
