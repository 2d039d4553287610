/*
 * Connects GroupBargainingDetailActivity to its layout. Each header view, the action button, the
 * helper XRecyclerView and layoutBg are looked up into the activity's fields. Clicks on btn and
 * titleback are forwarded to onViewClicked through debouncing listeners. The two View fields keep
 * the clickable views so that unbind can detach their listeners, and unbind may run only once.
 */
package com.fenrator.hhh.dvplayer.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 砍价详情
 */
public class GroupBargainingDetailActivity_ViewBinding implements Unbinder {
    private GroupBargainingDetailActivity target;

    private View view2131296400;
    private View view2131297330;

    @UiThread
    public GroupBargainingDetailActivity_ViewBinding(GroupBargainingDetailActivity target) {
        // Uses the window's decor view as the search root when no view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBargainingDetailActivity_ViewBinding(final GroupBargainingDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view is of another type, so the layout
        // must contain all of them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
        target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.goodsPrice3 = Utils.findRequiredViewAsType(source, R.id.goodsPrice3, "field 'goodsPrice3'", TextView.class);
        target.goodsPrice4 = Utils.findRequiredViewAsType(source, R.id.goodsPrice4, "field 'goodsPrice4'", TextView.class);
        target.usersNum = Utils.findRequiredViewAsType(source, R.id.usersNum, "field 'usersNum'", TextView.class);
        target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layoutMsg, "field 'layoutMsg'", LinearLayout.class);
        // btn is both a field and a click source: the view is found once, cast to TextView for the
        // field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        view2131296400 = view;
        // The debouncing listener ignores clicks that arrive in quick succession after the first,
        // so one burst of taps does not start two cuts or open two share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field recyclerView1 is bound to the layout id recyclerView.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView1'", XRecyclerView.class);
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layoutBg, "field 'layoutBg'", LinearLayout.class);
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
    @CallSuper
    public void unbind() {
        GroupBargainingDetailActivity target = this.target;
        // Clearing target before anything else means a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.userImg = null;
        target.userName = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.goodsPrice1 = null;
        target.goodsPrice2 = null;
        target.endTime = null;
        target.goodsPrice3 = null;
        target.goodsPrice4 = null;
        target.usersNum = null;
        target.layoutMsg = null;
        target.btn = null;
        target.recyclerView1 = null;
        target.layoutBg = null;

        // Removing the listeners drops the views' references to the activity, which the click
        // listeners would otherwise keep alive.
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131297330.setOnClickListener(null);
        view2131297330 = null;
    }
}
