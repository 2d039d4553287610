package com.fenrator.hhh.dvplayer.dialog;

import android.content.Context;

import com.fenrator.hhh.dvplayer.R;

/**
 * 头像底部弹框: takePhoto → GetPic(0), choicePhoto (相册) → 1, lookPhoto (查看头像) → 2; cancer closes.
 */
public class ChoicePic2Dialog extends ChoicePic3Dialog {

    public ChoicePic2Dialog(Context context, GetPicListener listener) {
        super(context, listener, R.layout.dialog_choice_pic2, R.id.takePhoto, R.id.choicePhoto, R.id.lookPhoto);
    }
}
