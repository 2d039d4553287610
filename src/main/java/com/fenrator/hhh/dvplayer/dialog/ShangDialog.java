/*
 * Centered tipping dialog for one named user. Three preset buttons put 1, 3 or 5 into the amount
 * field and highlight the chosen button, or the user can type any amount. The enter button needs a
 * non-empty amount. It then opens LoginActivity when no user is logged in, or ShangPayActivity
 * with the amount, a title built from name and the recipient id, and it dismisses in both cases. A
 * text watcher clears every highlight once the field holds anything other than one of the preset
 * values.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.book.ShangPayActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class ShangDialog extends Dialog {

    Context context;
    exitListener listener;
    String name;
    private TextView money1,money2,money3;
    private EditText paytotal;
    String admireUserId;
    public interface exitListener {
        void exit(boolean show);
    }

    /**
     * name is used only in the payment title, and admireUserId is passed on as the "forid" extra.
     */
    public ShangDialog(Context context, String name,String admireUserId, exitListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
        this.name=name;
        this.admireUserId=admireUserId;
    }

    public ShangDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_shang);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        money1 = findViewById(R.id.money1);
        money2 = findViewById(R.id.money2);
        money3 = findViewById(R.id.money3);
        paytotal = findViewById(R.id.paytotal);
        paytotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The three checks are joined with the non-short-circuit |, which gives the same
                // result as ||. Example: typing "35" matches none, so all highlights clear, while
                // "3" keeps the current highlight.
                if (!("1".equals(paytotal.getText().toString().trim()) |
                        "3".equals(paytotal.getText().toString().trim()) |
                        "5".equals(paytotal.getText().toString().trim()))) {
                    money1.setBackgroundColor(Color.TRANSPARENT);
                    money2.setBackgroundColor(Color.TRANSPARENT);
                    money3.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        money1.setOnClickListener(new oncliclicener());
        money2.setOnClickListener(new oncliclicener());
        money3.setOnClickListener(new oncliclicener());

        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only an empty field is rejected here; the text is passed on as typed, with no
                // trim and no number check.
                if (TextUtils.isEmpty(paytotal.getText().toString())) {
                    TostUtil.show("请输入打赏金额！");
                    return;
                }


                // A missing login sends the user to LoginActivity without the amount, and the
                // entered tip is not carried over.
                if (TCApplication.getInstance().getuserLogin()==null){
                    context.startActivity(new Intent(context, LoginActivity.class));

                }else{
                    Intent intent = new Intent(context, ShangPayActivity.class);
                    // Amount, title and recipient travel as string extras under the keys "money",
                    // "title" and "forid".
                    intent.putExtra("money",paytotal.getText().toString());
                    intent.putExtra("title","打赏"+name);
                    intent.putExtra("forid",admireUserId);
                    context.startActivity(intent);

                }
                // Dismisses after either activity is started, so the dialog never stays open after
                // a non-empty submit.
                dismiss();
            }
        });
    }



   /**
    * One listener type serves all three preset buttons and tells them apart by view id.
    */
   class oncliclicener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids other than the three presets do nothing.
            switch (v.getId()) {
                case R.id.money1:
                    // setText runs before the highlight. The watcher fires inside it, sees a
                    // preset value and clears nothing, so the highlight set next stays.
                    paytotal.setText("1");
                    money1.setBackgroundResource(R.drawable.shape_rectan_yellow);
                    money2.setBackgroundColor(Color.TRANSPARENT);
                    money3.setBackgroundColor(Color.TRANSPARENT);

                    break;
                case R.id.money2:
                    paytotal.setText("3");
                    money2.setBackgroundResource(R.drawable.shape_rectan_yellow);
                    money1.setBackgroundColor(Color.TRANSPARENT);
                    money3.setBackgroundColor(Color.TRANSPARENT);

                    break;
                case R.id.money3:
                    paytotal.setText("5");
                    // Each case highlights the tapped button and clears the other two, so at most
                    // one preset is highlighted.
                    money3.setBackgroundResource(R.drawable.shape_rectan_yellow);
                    money1.setBackgroundColor(Color.TRANSPARENT);
                    money2.setBackgroundColor(Color.TRANSPARENT);

                    break;
            }
        }
    };
}
