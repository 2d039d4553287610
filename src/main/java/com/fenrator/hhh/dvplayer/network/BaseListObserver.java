/*
 * Handles RxJava responses whose payload is a list, for screens that show an optional progress
 * dialog, empty-state layout and pull-to-refresh list. onSubscribe checks connectivity first:
 * offline, it shows a toast and finishes at once; online, it sets loading state and may open the
 * dialog. onNext sends code 0 to onHandleSuccess and any other code to onHandleEmpty. onError and
 * onComplete close the dialog and dispose the stored subscription. Subclasses supply only the two
 * handler hooks.
 */
package com.fenrator.hhh.dvplayer.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.UiView.DialogHelper;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanListRsp;
import com.fenrator.hhh.dvplayer.tools.NetUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseListObserver<T> implements Observer<BaseBeanListRsp<T>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private EmptyLayout emptyLayout;
    private XRecyclerView recyclerView;
    private String message;
    /**
     * Null until onSubscribe runs; isDis disposes through it after completion or error.
     */
    private Disposable dis;

    /**
     * Only this constructor sets message, so only observers built with it ever show a progress
     * dialog.
     */
    protected BaseListObserver(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    protected BaseListObserver(Context context, EmptyLayout emptyLayout) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Supplying the recycler view lets the offline and error paths stop its refresh and load-more
     * animations.
     */
    protected BaseListObserver(Context context, EmptyLayout emptyLayout, XRecyclerView recyclerView) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }


    protected BaseListObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the connectivity check because the offline branch calls onComplete, which
        // disposes through dis.
        this.dis = d;
        if (!NetUtils.isNetWorkConnected()) {
            TostUtil.show("親，你斷網了啊！");
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
            // Ends the request here: closes any dialog and disposes the subscription.
            onComplete();
            return;
        }
        if (this.emptyLayout != null) {
            emptyLayout.setEmptyStatus(1);
        }
        onRequestStartOrEnd(true);
    }

    @Override
    public void onNext(BaseBeanListRsp<T> t) {
        Log.d(TAG, "onNext");
        // Code 0 counts as success even when data is empty: empty data sets status 3 on the
        // layout, non-empty data hides it, and then the subclass hook runs.
        if (t.code == 0) {
            if (StringUtils.isEmpty(t.data)) {
                if (this.emptyLayout != null)
                    this.emptyLayout.setEmptyStatus(3);
            } else {
                if (this.emptyLayout != null) {
                    emptyLayout.hide();
                }
            }
            onHandleSuccess(t);
        } else {
            // Any non-zero code goes to the subclass error hook, then the layout gets status 2; if
            // the server message contains the fixed re-login phrase, the login activity is started
            // from mContext.
            onHandleEmpty(t);
            if (this.emptyLayout != null) {
                emptyLayout.setEmptyStatus(2);
            }
            /**
             * 提示重新登陆
             */
            if (t.message.contains("重新登录")) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        onRequestStartOrEnd(false);
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
        if (this.emptyLayout != null) {
            emptyLayout.setEmptyStatus(2);
        }
        Log.e(TAG, e.getStackTrace() + ":" + e.getMessage());
        // The toast is chosen by exception type: socket timeout, failed connection, or one generic
        // text for everything else.
        if (e instanceof SocketTimeoutException) {
            TostUtil.show("網絡中斷，請檢查您的網絡!");
        } else if (e instanceof ConnectException) {
            TostUtil.show("服務器連接失敗！");
        } else {
            TostUtil.show("服務器沒有響應！");
        }
        // onError does not go through onComplete, so it closes the dialog itself above and
        // disposes here.
        isDis();
    }

    @Override
    public void onComplete() {
        onRequestStartOrEnd(false);
        isDis();
        Log.d(TAG, "onComplete");
    }

    public void showProgressDialog() {
        // With message "Loading", the dialog shows "Loading" plus the fixed suffix; a null or
        // empty message shows nothing.
        if (!TextUtils.isEmpty(this.message))
            DialogHelper.showProgressDialog(mContext, this.message + "數據中...", true);
    }

    private void isDis() {
        if (!dis.isDisposed())
            dis.dispose();
    }

    /**
     * @param isStart 开始是true,结束是false
     */
    protected void onRequestStartOrEnd(boolean isStart) {
        if (isStart) {
            // A null context skips the dialog; the closing branch runs whatever the context.
            if (this.mContext!=null)
            showProgressDialog();
        } else {
            closeProgressDialog();
        }
    }

    public void closeProgressDialog() {
        DialogHelper.closeProgressDialog();
    }

    //请求成功的数据处理
    protected abstract void onHandleSuccess(BaseBeanListRsp<T> t);

    //请求返回错误码时的处理
    protected abstract void onHandleEmpty(BaseBeanListRsp<T> t);

}
