package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;

/**
 * Asks before a delivery address is deleted: a Center2Dialog with its question; 确定 reports
 * exit(true) and closes.
 */
public class DelAddressDialog extends Center2Dialog {

    public DelAddressDialog(Activity context, exitListener listener) {
        super(context, "确定删除该收货地址吗？", listener);
    }
}
