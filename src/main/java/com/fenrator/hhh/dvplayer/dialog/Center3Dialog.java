package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;

/**
 * The consent asked before the first login: the user agreement and privacy policy. Agreeing calls
 * the listener; disagreeing, back and touching outside close the dialog without a callback.
 */
public class Center3Dialog extends Dialog {
    exitListener listener;

    public Center3Dialog(Context context, exitListener listener) {
        super(context, R.style.enterDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center3);
        findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.exit(true);
                dismiss();
            }
        });
    }

    public interface exitListener {
        void exit(boolean f);
    }
}
