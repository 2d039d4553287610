/*
 * Assigns YinsiActivity's title and web view from the layout and routes clicks on titleback to
 * onViewClicked. The titleback view gets no field and is held only in view2131297330, so unbind
 * can detach its listener. unbind also clears both fields and throws if called a second time.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class YinsiActivity_ViewBinding implements Unbinder {
  private YinsiActivity target;

  private View view2131297330;

  public YinsiActivity_ViewBinding(YinsiActivity target) {
    // Uses the activity's window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public YinsiActivity_ViewBinding(final YinsiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The webView field is bound to the id web; lookup throws if that id is absent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.titleback, "method 'onViewClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YinsiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
