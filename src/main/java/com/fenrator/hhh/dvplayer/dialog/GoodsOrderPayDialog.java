/*
 * Shows a payment sheet for a goods order, anchored to the bottom of the screen. The constructor
 * stores the price, the phone number and the callback. Android runs onCreate when the dialog is
 * first shown, and it builds the views from those stored values. The phone number is shown with
 * its middle digits masked, and the first payment option starts out selected. The pay button turns
 * the checked option into a numeric pay type for payListener. The close icon dismisses the dialog,
 * but paying does not dismiss it within this class.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.StringUtils;

public class GoodsOrderPayDialog extends Dialog {


    Activity context;
    payListener listener;
    String payPrice;
    String phone;

    private TextView money;
    private RadioGroup radioGroup;
    private TextView textPhone;
    private TextView payBtu;

    /**
     * Chains to the theme constructor first, because the superclass must be built before any field
     * is assigned; onCreate reads these fields later.
     */
    public GoodsOrderPayDialog(Activity context, String payPrice, String phone, payListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.listener = listener;
        this.payPrice = payPrice;
        this.phone = phone;
    }


    public GoodsOrderPayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_order_pay);

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Full width and content height, together with BOTTOM gravity below, make the window sit
        // along the bottom edge as a sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;  //添加动画
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView del = (ImageView) findViewById(R.id.del);
        money = (TextView) findViewById(R.id.money);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        textPhone = (TextView) findViewById(R.id.phone);
        payBtu = (TextView) findViewById(R.id.payBtu);

        // Masks the middle digits of the phone number
        String phoneStr = "默认手机号码";
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901";
        // a null or empty phone leaves the placeholder text instead.
        if (!StringUtils.isEmptyNew(phone)) {
            phoneStr = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        }
        textPhone.setText(phoneStr);
        // Preselecting an option means a checked id normally exists when the pay button is
        // pressed.
        radioGroup.check(R.id.weichat);
        money.setText(payPrice);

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
                // Maps the weichat, alipay and balancePay ids to pay types 1, 2 and 3; any other
                // id, including -1 when nothing is checked, calls no listener.
                switch (radioButtonId) {
                    case R.id.weichat:
                        listener.pay(1);
                        break;
                    case R.id.alipay:
                        listener.pay(2);
                        break;
                    case R.id.balancePay:
                        listener.pay(3);
                        break;
                }
            }
        });
    }

    /**
     * Receives the pay type code chosen on the sheet.
     */
    public interface payListener {
        public void pay(int payType);
    }

}
