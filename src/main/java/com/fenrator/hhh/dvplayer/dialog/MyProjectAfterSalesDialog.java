/*
 * Shows a centered dialog with a phone number as its title and a relabeled confirm button, reusing
 * the dialog_del_address layout. Confirming dismisses the dialog and opens the system dialer with
 * the number filled in. Cancel only dismisses.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class MyProjectAfterSalesDialog extends Dialog {

    Context context;
    String phone;

    /**
     * Chains to the theme constructor so the enterDialog style is applied, then stores the number
     * that onCreate and the dial handler read.
     */
    public MyProjectAfterSalesDialog(Context context, String phone) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.phone = phone;
    }


    public MyProjectAfterSalesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_address);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView cancer = (TextView) findViewById(R.id.cancer);
        TextView enter = (TextView) findViewById(R.id.enter);
        TextView title = (TextView) findViewById(R.id.title);
        // The phone string is shown exactly as given, with no masking or formatting.
        title.setText(phone);
        enter.setText("拨打");

        cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // ACTION_DIAL with a tel: URI, for example "tel:12345", only opens the dialer with
                // the number filled in and does not place the call. It therefore needs no call
                // permission.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                context.startActivity(phoneIntent);
            }
        });
    }


}
