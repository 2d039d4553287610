/*
 * Gives subclasses showErrorAndQuit: a dialog with the message and one "确定" button that dismisses
 * the dialog and finishes the activity.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Base of the video screens: shows a fatal error and closes the screen.
 */
public class TCBaseActivity extends Activity {

    protected void showErrorAndQuit(String errorMsg) {
        new AlertDialog.Builder(this)
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
}
