package com.fenrator.hhh.dvplayer.dialog;

import android.content.Context;

/**
 * The consent asked before the first login: a Center2Dialog asking to agree to the user agreement
 * and the privacy policy. Only agreeing calls the listener.
 */
public class Center3Dialog extends Center2Dialog {

    public Center3Dialog(Context context, exitListener listener) {
        super(context, "请阅读并同意《用户协议》和《隐私协议》后登录", listener);
    }
}
