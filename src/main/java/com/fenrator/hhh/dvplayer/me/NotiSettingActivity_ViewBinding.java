/*
 * Wires a NotiSettingActivity to its layout: the constructor looks up nine views by id, stores
 * each in the activity's fields, and hooks four of them (titleback, zanbtn, commentbtn,
 * attetionid) to the activity's onViewClicked through debouncing click listeners. The four
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once; a second call throws.
 */
package com.fenrator.hhh.dvplayer.me;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;

/**
 * @描述 通知设置
 */
public class NotiSettingActivity_ViewBinding  implements Unbinder {
    /**
     * Held until unbind, and also used as the already-unbound flag, since unbind nulls it and
     * rejects a null.
     */
    private NotiSettingActivity target;

    /**
     * Kept as plain Views only so unbind can remove the listener set on each one; the typed
     * references live in the activity.
     */
    private View titlebackClick;
    private View zanbtnClick;
    private View commentbtnClick;
    private View attetionidClick;

    public NotiSettingActivity_ViewBinding(NotiSettingActivity target) {
        // Uses the window's decor view as the search root, so every id must be found somewhere
        // under the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public NotiSettingActivity_ViewBinding(final NotiSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent or the view has another type, so a layout change fails at bind time rather
        // than later with a null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // One View variable is reused for each clickable id: it is looked up, cast for the
        // activity's field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
        target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
        titlebackClick = view;
        // The anonymous listener captures target, which is why unbind must clear it;
        // DebouncingOnClickListener drops extra clicks that land in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zanbtn, "field 'zanbtn' and method 'onViewClicked'");
        target.zanbtn = Utils.castView(view, R.id.zanbtn, "field 'zanbtn'", CheckedTextView.class);
        zanbtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", LinearLayout.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentbtn, "field 'commentbtn' and method 'onViewClicked'");
        target.commentbtn = Utils.castView(view, R.id.commentbtn, "field 'commentbtn'", CheckedTextView.class);
        commentbtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.attetion = Utils.findRequiredViewAsType(source, R.id.attetion, "field 'attetion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.attetionid, "field 'attetionid' and method 'onViewClicked'");
        target.attetionid = Utils.castView(view, R.id.attetionid, "field 'attetionid'", CheckedTextView.class);
        attetionidClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the view fields can still be
        // nulled after the binding is marked spent.
        NotiSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.titleback = null;
        target.zan = null;
        target.zanbtn = null;
        target.truename = null;
        target.comment = null;
        target.commentbtn = null;
        target.attetion = null;
        target.attetionid = null;

        // Removing the listeners breaks the link from each view back to the activity captured by
        // its listener.
        titlebackClick.setOnClickListener(null);
        titlebackClick = null;
        zanbtnClick.setOnClickListener(null);
        zanbtnClick = null;
        commentbtnClick.setOnClickListener(null);
        commentbtnClick = null;
        attetionidClick.setOnClickListener(null);
        attetionidClick = null;
    }
}
