package com.fenrator.hhh.dvplayer.dialog;

import android.content.Context;

import com.fenrator.hhh.dvplayer.R;

/**
 * Bottom menu for the length of the video to publish: 15 seconds (0) or 60 seconds (1).
 */
public class ChoiceVedioTimeDialog extends ChoicePic3Dialog {

    public ChoiceVedioTimeDialog(Context context, GetPicListener listener) {
        super(context, listener, R.layout.dialog_choice_vedio_time, R.id.time1, R.id.time2);
    }
}
