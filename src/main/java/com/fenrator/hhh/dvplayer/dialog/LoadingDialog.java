/*
 * Loading dialog put together by Builder. create inflates the loading layout, puts the message in
 * tipTextView when one is given, and wraps the view in a LoadingDialog with the enterDialog style
 * and the chosen cancel rules. Both cancel flags default to true, so the dialog closes on back and
 * on outside taps unless the caller turns them off.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

/**
 * Centred spinner with a message, shown while a request runs. Built through Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // A null parent is enough here because the view is handed to the dialog as its content
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            // Without a message, the text from the layout stays.
            if (message != null) {
                ((TextView) view.findViewById(R.id.tipTextView)).setText(message);
            }
            LoadingDialog dialog = new LoadingDialog(context, R.style.enterDialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
