/*
 * Shows a payment sheet for a membership upgrade, anchored to the bottom of the screen. The
 * constructor records the upgrade type, the user level and the callback. onCreate uses the type to
 * pick the title and price from MemberUpgradeActivity's static titles and prices arrays. The pay
 * button turns the checked payment option into a pay code and passes it, with the stored type and
 * level, to payListener. The close icon dismisses the dialog, but paying does not dismiss it
 * within this class.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.me.wallet.MemberUpgradeActivity;

public class MemberUpPayDialog extends Dialog {

    Activity context;
    payListener listener;
    int type;
    /**
     * Default level, replaced by the value given to the four-argument constructor.
     */
    int userLevel = 1;
    String userAmount = "0";
    String areaId;
    private TextView textView1;
    private TextView titleName;
    private TextView money;
    private RadioGroup radioGroup;
    private RadioButton weichat;
    private RadioButton alipay;
    private RadioButton balancePay;
    private TextView payBtu;


    public MemberUpPayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the values that onCreate and the pay handler read later; chaining first applies the
     * enterDialog style.
     */
    public MemberUpPayDialog(Activity context, int type, int userLevel, payListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.userLevel = userLevel;
    }

    private TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_up);

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Full width and content height, together with BOTTOM gravity, lay the window out as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;  //添加动画
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView del = (ImageView) findViewById(R.id.del);
        titleName = (TextView) findViewById(R.id.titleName);
        money = (TextView) findViewById(R.id.money);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        weichat = (RadioButton) findViewById(R.id.weichat);
        alipay = (RadioButton) findViewById(R.id.alipay);
        balancePay = (RadioButton) findViewById(R.id.balancePay);
        payBtu = (TextView) findViewById(R.id.payBtu);
        // type is 1-based: type 1 reads index 0 of both arrays, so titles and prices need at least
        // type entries, in matching order.
        titleName.setText(MemberUpgradeActivity.titles[type - 1]);
        money.setText(MemberUpgradeActivity.prices[type - 1]);
        // Preselecting the first option means a checked id normally exists when pay is pressed.
        radioGroup.check(R.id.weichat);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        payBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                // Maps weichat to 2, alipay to 1 and balancePay to 3, unlike the 1, 2, 3 order in
                // GoodsOrderPayDialog. If no option is checked the id is -1, and no listener is
                // called.
                switch (radioButtonId) {
                    case R.id.weichat:
                        listener.pay(2, type, userLevel);
                        break;
                    case R.id.alipay:
                        listener.pay(1, type, userLevel);
                        break;
                    case R.id.balancePay:
                        listener.pay(3, type, userLevel);
                        break;
                }
            }
        });
    }


    /**
     * Receives the pay code together with the type and level the dialog was created with, passed
     * on unchanged.
     */
    public interface payListener {
        public void pay(int payType, int type, int userLevel);
    }

}
