/*
 * Shows a full-width bottom dialog listing the comments on one video item, and lets the user post
 * a new comment or a reply to one. onCreate sizes the window to the screen height minus the status
 * bar, wires the views and then calls initData, which fetches the list into the adapter. Two
 * keyboard listeners share the window height. KeyboardWatcher's open callback shrinks the window
 * by the keyboard height and hides topback, and SoftKeyBoardListener's hide callback restores the
 * height and clears the reply target. Tapping a comment stores its id so the next sendpinglun
 * posts a reply, and a successful send clears the input, reloads the list, bumps a locally stored
 * counter and posts an EventBus event.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.CommentListAdapter;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoCommentListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.KeyboardWatcher;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.SoftKeyBoardListener;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.sidebarview.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SoftKeyboardStateListener so the KeyboardWatcher built in onCreate can call
 * onSoftKeyboardOpened and onSoftKeyboardClosed on this dialog.
 */
public class PingLunDialog extends Dialog implements KeyboardWatcher.SoftKeyboardStateListener {
    private ImageView close;
    private TextView textView1;
    private View topback;
    private ClearEditText searchEdit;
    private LinearLayout edit_main;
    private TextView send;
    Activity context;
    /**
     * Video item id, used both to load the comment list and as the target of saveVideoComment.
     */
    String parentid;
    private CommentListAdapter mAdapter;
    /**
     * Stays -1 when the platform dimen is not found, which makes every height formula below add
     * one pixel instead of subtracting a bar.
     */
    private int statusBarHeight;
    private KeyboardWatcher keyboardWatcher;
    exitListener listener;
    /**
     * Empty means a top-level comment. It holds a comment id after an item tap, and is reset
     * whenever the keyboard hides.
     */
    String commentparentId = "";

    /**
     * Receives the adapter's item count when the user closes the dialog.
     */
    public interface exitListener {
        void exit(int itusize);
    }
    public PingLunDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The Activity is kept for resources, screen size, the input method service and the network
     * observers, so it must outlive the dialog.
     */
    public PingLunDialog(Activity context, String itemId, exitListener listener) {
        this(context, R.style.tranDialog);
        this.context = context;
        this.parentid = itemId;
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pinglun);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        // ADJUST_RESIZE lets the window react to the keyboard, and the explicit height changes
        // below set how much room the list keeps.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        lp.width = ScreenUtil.getScreenWidth(context);
        statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Example: a 1920 px screen with a 63 px status bar gives a 1857 px dialog.
        lp.height = ScreenUtil.getScreenHeight(context) - statusBarHeight;
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //控制 view 的显示位置
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(context);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Restores the top area hidden by onSoftKeyboardOpened and puts the full height
                // back.
                topback.setVisibility(View.VISIBLE);
                TCApplication.logShow("关闭软键盘2");
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = ScreenUtil.getScreenHeight(context) - statusBarHeight;
                window.setAttributes(lp);
                // A reply target lasts only while the keyboard is up, so closing it before sending
                // turns the next send into a top-level comment.
                commentparentId = "";
            }
        });

        // Watches the content view of this dialog's window, so the open callback fires for this
        // dialog's own keyboard.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);

        edit_main = findViewById(R.id.edit_main);

        searchEdit = findViewById(R.id.search_edit);
        send = findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only fully empty text is blocked; the text is sent as typed, without trimming.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    sendpinglun();
                } else {
                    TostUtil.show("请输入评论内容");
                }
            }
        });
        textView1 = findViewById(R.id.text1);
        close = findViewById(R.id.close);
        topback = findViewById(R.id.topback);


        RecyclerView rv = (RecyclerView) findViewById(R.id.recyclerView);

        rv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommentListAdapter(context);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommentListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String commentid) {
                // An empty id is ignored, leaving any current reply target unchanged.
                if (!TextUtils.isEmpty(commentid)) {
                    commentparentId = commentid;

                    // The field is made focusable and focused first, because showSoftInput works
                    // on a focused view.
                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.requestFocus();
                    //弹出键盘
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchEdit, 0);
                }
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports how many items the adapter holds at close time, then dismisses; topback
                // below does the same.
                listener.exit(mAdapter.getItemCount());
                dismiss();
            }
        });
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.exit(mAdapter.getItemCount());
                dismiss();
            }
        });
        // Runs last because the success callback writes into textView1 and mAdapter, which must
        // exist by then.
        initData(parentid);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        topback.setVisibility(View.GONE);
        TCApplication.logShow("打开软键盘1");
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: 1920 px screen, 700 px keyboard, 63 px status bar gives 1920 - (700 + 63) =
        // 1157 px.
        lp.height = ScreenUtil.getScreenHeight(context) - (keyboardHeightInPx + statusBarHeight);
        window.setAttributes(lp);
    }

    @Override
    public void onSoftKeyboardClosed() {
        TCApplication.logShow("关闭软键盘1");
    }

    /**
     * Always requests page "1". The header count is the size of that returned list, and an empty
     * response leaves the header and list as they were.
     */
    private void initData(String itemId) {
        TCApplication.api.findCommentByVideoId(itemId, "1")
                .compose(RetrofitUtils.<BaseBeanRsp<GetVideoCommentListRsp>>toMain())
                .subscribe(new BaseObserver<GetVideoCommentListRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoCommentListRsp> caseRsp) {
                        TCApplication.logShowObj(caseRsp);
                        textView1.setText("评论" + caseRsp.data.list.size());
                        mAdapter.adddate(caseRsp.data.list);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoCommentListRsp> caseRsp) {

                    }
                });
    }

    private void sendpinglun() {

        // Sends an empty user id when nobody is logged in, and commentparentId decides whether
        // this is a reply or a top-level comment.
        TCApplication.api.saveVideoComment(
                TCApplication.getInstance().getuserLogin() == null ? "" : TCApplication.getInstance().getuserLogin().id,
                parentid, searchEdit.getText().toString(), commentparentId)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> caseRsp) {
                        TCApplication.logShowObj(caseRsp);
                        TostUtil.show(caseRsp.message);
                        searchEdit.setText("");
                        // Reloads the list from page 1 so the new comment appears, then updates
                        // the local counter.
                        initData(parentid);
                        saveDateToLocal();
                        // Posts the integer 996 on the default bus, which reaches any subscriber
                        // for Integer events.
                        EventBus.getDefault().post(996);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> caseRsp) {
                        TostUtil.show(caseRsp.message);
                    }
                });
    }


    private void saveDateToLocal() {
        // Increments the stored comment counter. The completion flag turns on when the count
        // reaches 3, as the task list counts it, and is never turned off here.
        Integral integral = (Integral) CDUtil.readObject("integral");
        integral.pinglunVedioNumb++;
        if (integral.pinglunVedioNumb >= 3) {
            integral.pinglunVideoComp = true;
        }
        CDUtil.saveObject(integral, "integral");
    }

}
