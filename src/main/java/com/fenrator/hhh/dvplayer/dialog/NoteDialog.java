/*
 * Shows a centered dialog for editing a single note. It fills the text field from the note passed
 * to the constructor. On confirm it hands the field's current text to exitListener and dismisses.
 * Closing by back press or an outside touch dismisses without calling the listener.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class NoteDialog extends Dialog {

    Context context;

    exitListener listener;
    private EditText note;
    String vedioNote;

    /**
     * Chains to the theme constructor for the enterDialog style, then stores the callback and the
     * starting note that onCreate reads.
     */
    public NoteDialog(Context context, exitListener listener, String vedioNote) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
        this.vedioNote = vedioNote;

    }


    public NoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_note);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        note = (EditText) findViewById(R.id.note);

        // A null or empty note leaves the field's text as the layout defines it.
        if (!TextUtils.isEmpty(vedioNote)) {
            note.setText(vedioNote);
        }

        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and gets whatever text is in the field,
                // including an empty string if the user cleared it.
                listener.exit(NoteDialog.this.note.getText().toString());
                dismiss();
            }
        });
    }


    public interface exitListener {
        public void exit(String note);
    }

}
