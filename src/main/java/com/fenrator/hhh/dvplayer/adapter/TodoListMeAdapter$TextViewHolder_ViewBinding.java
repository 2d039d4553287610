/*
 * Connects a TextViewHolder to the nine views of a text-only row by id, and unbind clears those
 * same nine fields. Construction fails if the layout lacks any of them.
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

public class TodoListMeAdapter$TextViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private TodoListMeAdapter.TextViewHolder target;

  @UiThread
  public TodoListMeAdapter$TextViewHolder_ViewBinding(TodoListMeAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    // content is looked up as a FoldTextView, so the layout must hold that view type at this id.
    // Otherwise the typed lookup throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FoldTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoListMeAdapter.TextViewHolder target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and that is what makes the check above trip on any
    // later call.
    this.target = null;

    target.ivAvatar = null;
    target.text1 = null;
    target.text2 = null;
    target.content = null;
    target.tvTime = null;
    target.zan = null;
    target.pinglun = null;
    target.share = null;
    target.clear = null;
  }
}
