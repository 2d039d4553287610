/*
 * Shows a centered prompt with two membership upgrade buttons and a close image. Each upgrade
 * button opens MemberUpgradeActivity with a TYPE extra and then dismisses the dialog. The first
 * button sends 1 and the second sends 2. The image only dismisses the dialog. The context from the
 * constructor is kept because both buttons use it to start the activity.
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

public class MemberUpDialog extends Dialog {

    Context context;

    String admireUserId;
    String name;
    private int userLevel;
    private TextView upMember1;
    private TextView upMember2;
    private ImageView img;

    /**
     * Uses the enterDialog style directly; the stored context is what the button handlers launch
     * from.
     */
    public MemberUpDialog(Context context, int userLevel) {
        super(context, R.style.enterDialog);
        this.context = context;
        this.userLevel = userLevel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_up_hb);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        // Width comes from the screen-width helper instead of MATCH_PARENT, so with CENTER gravity
        // the dialog spans the screen horizontally and is centered vertically.
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        upMember1 = (TextView) findViewById(R.id.upMember1);
        upMember2 = (TextView) findViewById(R.id.upMember2);
        img = (ImageView) findViewById(R.id.img);

        upMember1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberUpgradeActivity.class);
                // TYPE 1 tells this button apart from upMember2, which sends 2; the extra is the
                // only difference between the two handlers.
                intent.putExtra("TYPE", 1);
                context.startActivity(intent);
                // Dismisses after starting the activity, so the prompt is closed when the upgrade
                // screen appears.
                dismiss();
            }
        });
        upMember2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberUpgradeActivity.class);
                intent.putExtra("TYPE", 2);
                context.startActivity(intent);
                dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
