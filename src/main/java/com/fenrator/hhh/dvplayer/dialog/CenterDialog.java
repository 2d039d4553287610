package com.fenrator.hhh.dvplayer.dialog;

import android.content.Context;

/**
 * 退出登录确认: a Center2Dialog with its question. Only enter calls the listener.
 */
public class CenterDialog extends Center2Dialog {

    public CenterDialog(Context context, exitListener listener) {
        super(context, "确定退出登录吗？", listener);
    }
}
