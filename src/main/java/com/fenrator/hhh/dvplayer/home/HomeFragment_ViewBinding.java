/*
 * Binds HomeFragment's views from a source view into the fragment's fields and sends clicks on
 * refresh, tuijian, guanzhu, notice and search to target.onViewClicked. Each clickable view is
 * kept in a field so that unbind can detach its listener later. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.fenrator.hhh.dvplayer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null here means the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * Holds the view found for R.id.refresh so unbind can remove its listener.
   */
  private View view2131297103;

  private View view2131297379;

  private View view2131296676;

  private View view2131296987;

  private View view2131297156;

  /**
   * Must run on the UI thread. source is the view tree searched for each id. For every clickable
   * view the steps are: find the required view, cast it into the field, keep it for unbind, then
   * attach the listener.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view2131297103 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to the field's type.
    target.guanzhu_no = Utils.findRequiredViewAsType(source, R.id.guanzhu_no, "field 'guanzhu_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tuijian, "field 'tuijian' and method 'onViewClicked'");
    target.tuijian = Utils.castView(view, R.id.tuijian, "field 'tuijian'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", TextView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.moreloading = Utils.findRequiredViewAsType(source, R.id.moreloading, "field 'moreloading'", LinearLayout.class);
    // search gets a click listener but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before the field is cleared, so the fragment's fields can still be
    // reset below.
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be released once it is
    // destroyed.
    target.refresh = null;
    target.guanzhu_no = null;
    target.tuijian = null;
    target.guanzhu = null;
    target.notice = null;
    target.recyclerView = null;
    target.mVerticalViewPager = null;
    target.mSwipeLayout = null;
    target.moreloading = null;

    // Removing each listener drops its captured reference to the fragment before the stored view
    // is forgotten.
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
  }
}
