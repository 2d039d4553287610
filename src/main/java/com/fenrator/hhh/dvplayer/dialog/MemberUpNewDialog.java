/*
 * Shows a centered upgrade prompt whose image, message and button depend on the user level given
 * to the constructor. For levels 2 and 3 it shows one matching image and message, and the button
 * opens MemberUpgradeActivity with TYPE equal to that level. For level 0 it shows a third image,
 * relabels the button and makes the button only dismiss. Any other level keeps the layout's own
 * images and text, and the button dismisses. The close image dismisses in every case.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.wallet.MemberUpgradeActivity;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class MemberUpNewDialog extends Dialog {

    Context context;
    private TextView upMember1;
    /**
     * Used when the dialog is built through the theme-only constructor, which does not set it; the
     * level-first constructor overwrites it.
     */
    private int userLevel = 2;
    private ImageView imgClose;
    private ImageView img1;
    private ImageView img2;

    /**
     * Takes the level before the context, the reverse of MemberUpDialog. It chains to the theme
     * constructor so the enterDialog style applies before any field is set.
     */
    public MemberUpNewDialog(int userLevel, Context context) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.userLevel = userLevel;
    }


    public MemberUpNewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private TextView textMsg;
    private ImageView img3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_up_hb_new);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        upMember1 = (TextView) findViewById(R.id.upMember1);
        textMsg = (TextView) findViewById(R.id.textMsg);
        imgClose = (ImageView) findViewById(R.id.imgClose);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        // Each handled branch makes exactly one of the three images visible and hides the other
        // two. The layout's default visibility and text therefore show only for levels other than
        // 0, 2 and 3.
        if (userLevel == 2) {
            img2.setVisibility(View.VISIBLE);
            img1.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            textMsg.setText("请升级为创业会员，每天可以抢更多的红包");
        } else if (userLevel == 3) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            textMsg.setText("请升级为区县代理，每天可以无限抢红包");
        } else if (userLevel == 0) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.VISIBLE);
            textMsg.setText("为了让你每天能抢到更多的红包， 平台将冻结一部分的金额用于为您提升用户等级");
            upMember1.setText("谢谢理解");
        }


        upMember1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches on the same userLevel as the setup above, so the action matches the
                // message shown. Cases 2 and 3 start the activity without calling dismiss. Case 0
                // and any unknown level only dismiss.
                switch (userLevel) {
                    case 2:
                        Intent intent = new Intent(context, MemberUpgradeActivity.class);
                        intent.putExtra("TYPE", 2);
                        context.startActivity(intent);
                        break;
                    case 3:
                        Intent intent1 = new Intent(context, MemberUpgradeActivity.class);
                        intent1.putExtra("TYPE", 3);
                        context.startActivity(intent1);
                        break;
                    case 0:
                        dismiss();
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
