/*
 * Centered, full-width dialog whose image, button text and message depend on an int type. Types 2
 * and 3 each show a different image with their own button label and the caller's msg, and any
 * other type keeps the layout's defaults and ignores msg. The action button reports the type back
 * to the caller, and only the close label dismisses the dialog.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class RedPacketLoseDialog extends Dialog {
    Context context;
    private TextView upMember1, textMsg, close;
    /**
     * Defaults to 1, which falls through both branches in onCreate.
     */
    private int type = 1;
    private String msg;
    private ImageView img1, img2, img3;
    private RedPacketLostListener redPacketLostListener;

    public interface RedPacketLostListener {
        void lostType(int type);
    }

    public RedPacketLoseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * msg is shown only for types 2 and 3, and the listener must be non-null because the action
     * button calls it unconditionally.
     */
    public RedPacketLoseDialog(Context context, int type, String msg, RedPacketLostListener redPacketLostListener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.type = type;
        this.msg = msg;
        this.redPacketLostListener = redPacketLostListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_lose);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        upMember1 = findViewById(R.id.upMember1);
        textMsg = findViewById(R.id.textMsg);
        close = findViewById(R.id.close);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);

        // Example: type 2 shows img2 with the upload label, type 3 shows img3 with the forward
        // label, and type 1 leaves the XML visibility and text unchanged.
        if (type == 2) {
            img2.setVisibility(View.VISIBLE);
            img1.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            upMember1.setText("去上传");
            textMsg.setText(msg);
        } else if (type == 3) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.VISIBLE);
            upMember1.setText("去转发");
            textMsg.setText(msg);
        }
        upMember1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the type unchanged and leaves the dialog open, so the caller decides
                // whether to dismiss.
                redPacketLostListener.lostType(type);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
