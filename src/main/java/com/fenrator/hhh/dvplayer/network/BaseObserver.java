/*
 * Handles RxJava responses that carry a single data object, with the same lifecycle as the list
 * variant. Offline at subscribe time, it shows a toast, stops any recycler animations and
 * completes at once; otherwise it sets loading state and may open a progress dialog. onNext sends
 * code 0 to onHandleSuccess and other codes to onHandleEmpty, and may open the login screen. Both
 * onError and onComplete close the dialog and dispose the subscription kept from onSubscribe.
 */
package com.fenrator.hhh.dvplayer.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.UiView.DialogHelper;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.tools.NetUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseBeanRsp<T>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private EmptyLayout emptyLayout;
    private XRecyclerView recyclerView;
    private String message;
    /**
     * Set in onSubscribe and disposed by isDis; must be set before onComplete or onError runs.
     */
    private Disposable dis;

    /**
     * The message given here becomes the progress dialog text; the other constructors leave it
     * null, so they show no dialog.
     */
    protected BaseObserver(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    protected BaseObserver(Context context, EmptyLayout emptyLayout) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
    }

    protected BaseObserver(Context context, EmptyLayout emptyLayout, XRecyclerView recyclerView) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }


    protected BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Assigned first because the offline branch below calls onComplete, which disposes through
        // dis.
        this.dis = d;
        if (!NetUtils.isNetWorkConnected()) {
            TostUtil.show("亲，你断网了啊！");
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
            // Finishes early: closes any dialog and disposes the subscription.
            onComplete();
            return;
        }
        if (this.emptyLayout != null) {
            emptyLayout.setEmptyStatus(1);
        }
        onRequestStartOrEnd(true);
    }

    @Override
    public void onNext(BaseBeanRsp<T> t) {
        Log.d(TAG, "onNext");
        // On code 0, empty data sets layout status 3 and non-empty data hides the layout;
        // onHandleSuccess runs in both cases.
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
            // On a non-zero code the layout also gets status 3, the same as for empty data, so
            // both cases look alike on screen.
            onHandleEmpty(t);
            if (this.emptyLayout != null) {
                emptyLayout.setEmptyStatus(3);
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
        // The toast is chosen by exception type, with a generic text for any type not matched
        // here.
        if (e instanceof SocketTimeoutException) {
            TostUtil.show("网络中断，请检查您的网络!");
        } else if (e instanceof ConnectException) {
            TostUtil.show("服务器连接失败！");
        } else {
            TostUtil.show("网络异常！");
        }
        // Disposes directly because onError does not go through onComplete.
        isDis();
    }

    @Override
    public void onComplete() {
        onRequestStartOrEnd(false);
        isDis();
        Log.d(TAG, "onComplete");
    }

    public void showProgressDialog() {
        // With message "Saving", the dialog shows "Saving" followed by the shorter fixed suffix
        // used in this class.
        if (!TextUtils.isEmpty(this.message))
            DialogHelper.showProgressDialog(mContext, this.message + "中...", true);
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
            // Skipped when the context is null; closing always runs.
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
    protected abstract void onHandleSuccess(BaseBeanRsp<T> t);

    //请求返回错误码时的处理
    protected abstract void onHandleEmpty(BaseBeanRsp<T> t);

}
