package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

/**
 * Bottom menu for the media of a 商机 post: pictures from the album (0) or a short video (1).
 * The other bottom menus (ChoicePic2Dialog, ChoiceVedioTimeDialog) are this menu with their own
 * layout and options: the option views, in order, answer GetPic(0), (1), ...; cancer closes.
 */
public class ChoicePic3Dialog extends Dialog implements View.OnClickListener {
    Context context;
    GetPicListener listener;
    private final int layout;
    private final int[] options;

    public interface GetPicListener {
        void GetPic(int type);
    }

    public ChoicePic3Dialog(Context context, GetPicListener listener) {
        this(context, listener, R.layout.dialog_choice_pic3, R.id.xiangce, R.id.shipin);
    }

    protected ChoicePic3Dialog(Context context, GetPicListener listener, int layout, int... options) {
        super(context, R.style.shareDialog);
        this.context = context;
        this.listener = listener;
        this.layout = layout;
        this.options = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomInAndOutStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        for (int option : options) {
            findViewById(option).setOnClickListener(this);
        }
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        for (int i = 0; i < options.length; i++) {
            if (options[i] == v.getId()) {
                listener.GetPic(i);
            }
        }
    }
}
