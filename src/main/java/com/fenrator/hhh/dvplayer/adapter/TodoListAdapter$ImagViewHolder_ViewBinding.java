/*
 * Binds the ten view fields of an ImagViewHolder to views inside its inflated row, and clears them
 * again. The constructor looks up each view by id in the source view and assigns it to the
 * matching holder field. unbind nulls every field and drops the holder.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.FoldTextView.FoldTextView;

public class TodoListAdapter$ImagViewHolder_ViewBinding implements Unbinder {
  private TodoListAdapter.ImagViewHolder target;

  @UiThread
  public TodoListAdapter$ImagViewHolder_ViewBinding(TodoListAdapter.ImagViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view there has another class. So a layout without any of these ids fails as
    // soon as the holder is built.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FoldTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is cleared before the fields are nulled. A
    // second unbind call therefore throws the exception below.
    TodoListAdapter.ImagViewHolder target = this.target;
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
    target.image = null;
    target.video = null;
  }
}
