/*
 * Keeps a single static ProgressDialog. Each show first dismisses and drops any earlier dialog,
 * then builds a new one unless the Activity is finishing. Close dismisses the dialog only if it is
 * showing, and clears the reference in every case.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的进度对话框 (BaseObserver / BaseListObserver / ShareFragment)。同一时间只有一个。
 */
public class DialogHelper {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        closeProgressDialog();
        // 已关闭的页面不能再挂对话框
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // A touch outside never cancels the dialog; `cancelable` only governs the back key.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
