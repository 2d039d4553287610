/*
 * Butter Knife binding for EnterpriceIndentofoActivity. The constructor finds each required view
 * under the source view and casts it into the matching activity field. It gives titleback and
 * enter debouncing click listeners that both call onViewClicked. unbind clears those fields and
 * detaches the listeners, and it can run only once.
 */
package com.fenrator.hhh.dvplayer.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

public class EnterpriceIndentofoActivity_ViewBinding implements Unbinder {
	private EnterpriceIndentofoActivity target;

	private View titlebackView;
	private View enterView;

	@UiThread
	public EnterpriceIndentofoActivity_ViewBinding(EnterpriceIndentofoActivity target) {
		// Uses the window's decor view as the search root, so any view in the activity's layout
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EnterpriceIndentofoActivity_ViewBinding(final EnterpriceIndentofoActivity target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
		// The view is first looked up untyped so that the same view can be cast into the field and
		// also kept for removing its listener in unbind.
		view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
		target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
		titlebackView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap on enter does not
		// start two submissions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
		target.phoneid = Utils.findRequiredViewAsType(source, R.id.phoneid, "field 'phoneid'", EditText.class);
		target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", LinearLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
		target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
		enterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EnterpriceIndentofoActivity target = this.target;
		// target is cleared first, so a second unbind throws instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.other = null;
		target.titleback = null;
		target.phone = null;
		target.phoneid = null;
		target.truename = null;
		target.recyclerview = null;
		target.enter = null;

		// The listeners are removed so the views no longer hold callbacks into the activity.
		titlebackView.setOnClickListener(null);
		titlebackView = null;
		enterView.setOnClickListener(null);
		enterView = null;
	}
}
