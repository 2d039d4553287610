/*
 * Binds a group-list screen's views to the fields of the MyGropActivity instance passed in, and
 * sends clicks on the back view to its onViewClicked. The views are looked up in the window's
 * decor view or in a given root. unbind clears the fields and the listener, and can run only once.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyGropActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. Setting it to null in unbind is what marks the
     * bindings as cleared.
     */
    private MyGropActivity target;
    /**
     * Kept apart from target.titleback because unbind nulls that field before it removes the
     * listener.
     */
    private View titlebackView;

    public MyGropActivity_ViewBinding(MyGropActivity target) {
        // Searches the whole window, so the activity's layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyGropActivity_ViewBinding(final MyGropActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Throws if the id is not found in source. The description string names the field and the
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
        target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
        titlebackView = view;
        // The click goes back into the activity through the final target parameter, not through
        // this.target, so it keeps working after unbind clears that field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.userTotal = Utils.findRequiredViewAsType(source, R.id.userTotal, "field 'userTotal'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.userLevelImg = Utils.findRequiredViewAsType(source, R.id.userLevelImg, "field 'userLevelImg'", ImageView.class);
        target.emptyLayout1 = Utils.findRequiredViewAsType(source, R.id.empty_layout1, "field 'emptyLayout1'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        MyGropActivity target = this.target;
        // A second call to unbind fails here instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.recyclerView = null;
        target.tvName = null;
        target.userTotal = null;
        target.ivIcon = null;
        target.userLevelImg = null;
        target.emptyLayout1 = null;

        // Removing the listener drops the view's reference to the activity, which the anonymous
        // listener captured.
        titlebackView.setOnClickListener(null);
        titlebackView = null;
    }
}
