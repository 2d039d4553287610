/*
 * Connects the activity's ButterKnife fields to views looked up by id and routes clicks on the
 * publish and back views to onViewClicked through debouncing listeners. The constructor must run
 * after the layout is set, because each required lookup fails when its view is missing. unbind
 * reverses every assignment and may run only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class TouZiActivity_ViewBinding implements Unbinder {
  private TouZiActivity target;

  private View otherView;
  private View titleBackView;

  public TouZiActivity_ViewBinding(TouZiActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TouZiActivity_ViewBinding(final TouZiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    // other is both a field and a click source, so its raw view is kept for unbind to clear the
    // listener.
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    target.wecaht = Utils.findRequiredViewAsType(source, R.id.wecaht, "field 'wecaht'", EditText.class);
    // titleback only gets a click listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TouZiActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
    target.title = null;
    target.edit = null;
    target.name = null;
    target.recyclerView = null;
    target.company = null;
    target.address = null;
    target.phonenum = null;
    target.wecaht = null;

    // Clearing the listeners drops their references to the activity.
    otherView.setOnClickListener(null);
    otherView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
