/*
 * Shows a centered dialog whose texts and icons depend on an integer type: type 3 says a
 * withdrawal request was repeated and only one request is allowed per 24 hours, type 2 says a
 * request succeeded, and type 1 shows the caller's own message. Each type constructor stores the
 * context and type, plus either the message or the listener, after first delegating to the theme
 * constructor. onCreate reads those fields when the dialog is built. The single button always
 * dismisses the dialog, and only for type 2 does it first report the type through TxListener.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.annotation.SuppressLint;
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

public class TiXianDialog extends Dialog {

    /**
     * Chooses the layout variant in onCreate. Only 1, 2 and 3 are handled, and any other value
     * leaves the layout's own texts and icons.
     */
    int type;
    /**
     * Set only by the listener constructor. It is called from the button click only when type is
     * 2.
     */
    TxListener txListener;


    /**
     * Body text used only when type is 1.
     */
    String msg;


    /**
     * Used for type 1, where msg replaces the body text.
     */
    public TiXianDialog(int type, Context context, String msg) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.type = type;
        this.msg = msg;

    }

    /**
     * Used when the caller needs to hear that the button was pressed. This happens only for type
     * 2.
     */
    public TiXianDialog(int type, Context context, TxListener txListener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.type = type;
        this.txListener = txListener;

    }


    Context context;
    private ImageView img1, img2, img3, img4, img5, img6;
    private TextView upMember1, textMsg, imgText1;

    public TiXianDialog(int type, Context context) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.type = type;
    }

    /**
     * Base constructor that the other three reach with R.style.enterDialog.
     */
    public TiXianDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ti_xian);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        // Makes the width the value ScreenUtil returns for the stored context. The context field
        // is set by the type constructors before onCreate runs.
        lp.width = ScreenUtil.getScreenWidth(context);
        dialogWindow.setAttributes(lp);

        // Back press and outside taps close the dialog without the button, so in those cases the
        // listener is not called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.upMember1 = (TextView) findViewById(R.id.upMember1);
        this.textMsg = (TextView) findViewById(R.id.textMsg);
        this.imgText1 = (TextView) findViewById(R.id.imgText1);
        this.img1 = (ImageView) findViewById(R.id.img1);
        this.img2 = (ImageView) findViewById(R.id.img2);
        this.img3 = (ImageView) findViewById(R.id.img3);
        this.img4 = (ImageView) findViewById(R.id.img4);
        this.img5 = (ImageView) findViewById(R.id.img5);
        this.img6 = (ImageView) findViewById(R.id.img6);


        // Types 3 and 2 each show a pair of icons and hide the other four. Type 3 shows img3 and
        // img6, while type 2 shows img2 and img5.
        if (type == 3) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img5.setVisibility(View.GONE);
            img3.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
            imgText1.setText("重复申请提现");
            textMsg.setText("为了你的资金安全，提现24小时内只能申请一次");
            upMember1.setText("好的");
        } else if (type == 2) {
            img1.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img6.setVisibility(View.GONE);
            img5.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            imgText1.setText("申请提现成功");
            textMsg.setText("预计24小时以内到账，请留意你收款的银行卡的到账信息");
            upMember1.setText("我知道了");
        } else if (type == 1) {
            // Type 1 keeps the layout's icons, title and button text and replaces only the body
            // with msg.
            textMsg.setText(msg);
        }

        upMember1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Notifies only for type 2. The dialog is dismissed for every type.
                if (type == 2) {
                    txListener.listenerType(type);
                }

                dismiss();
            }
        });


    }

    /**
     * Callback that receives the dialog's type when its button is pressed.
     */
    public interface TxListener {
        void listenerType(int type);
    }
}
