/*
 * Shows a centered card, as wide as the screen, for sharing a product. It is filled from the
 * values given to the long constructor: a text line, an optional price, a product image, and the
 * sharer's avatar and display name. The two-argument constructor only applies a theme, so onCreate
 * depends on fields that only the long constructor sets. Tapping share opens the login screen when
 * no user is logged in, and otherwise calls the supplied listener, which does the actual sharing.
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

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class ShareCodeDialog extends Dialog {

    private Context context;
    private String text;
    private String goodsImage;
    private String userImage;
    private String name;
    private String phone;
    private String price;
    private TextView goodsMsg;
    private TextView userName;
    private TextView goodsPrice;
    private TextView shareBtu;
    private ImageView goodsImg;
    private CircleImageView userImg;
    /**
     * Run when a logged-in user taps share. The click handler calls it directly without a null
     * check, so the long constructor must be given a non-null listener.
     */
    private OnClickBottomListener listener;


    public interface OnClickBottomListener {
        void onClick();
    }

    /**
     * Applies the enterDialog theme and then keeps every display value for onCreate. Nothing is
     * shown until the dialog is displayed.
     */
    public ShareCodeDialog(Context context, String text, String price, String goodsImage, String userImage, String name, String phone, OnClickBottomListener listener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.text = text;
        this.price = price;
        this.goodsImage = goodsImage;
        this.userImage = userImage;
        this.name = name;
        this.phone = phone;
        this.listener = listener;
    }

    public ShareCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_code);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        // The window is given the full screen width from ScreenUtil, so the card spans edge to
        // edge while gravity keeps it vertically centered.
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        goodsMsg = findViewById(R.id.goodsMsg);
        goodsPrice = findViewById(R.id.goodsPrice);
        userName = findViewById(R.id.userName);
        shareBtu = findViewById(R.id.shareBtu);
        goodsImg = findViewById(R.id.goodsImg);
        userImg = findViewById(R.id.userImg);

        // The display name comes from the first source that is present. A non-empty name gets the
        // fixed prefix; otherwise the last four characters of the phone get it; otherwise a fixed
        // default label is used. For example, with an empty name and phone "5550001234" the result
        // is the prefix followed by "1234".
        String userNameStr = "";
        if (StringUtils.isEmpty(name)) {
            if (!StringUtils.isEmpty(phone)) {
                int i = phone.length();
                userNameStr = "用户" + phone.substring(i - 4, i);
            } else {
                userNameStr = "默认用户";
            }
        } else {
            userNameStr = "用户" + name;
        }
        userName.setText(userNameStr);
        goodsMsg.setText(text);
        // When StringUtils.isEmptyNew reports the price as empty, the price row is hidden with
        // GONE so it takes no space. Otherwise the price is shown after the yuan sign and a space.
        if (StringUtils.isEmptyNew(price)) {
            goodsPrice.setVisibility(View.GONE);
        } else {
            goodsPrice.setVisibility(View.VISIBLE);
            goodsPrice.setText("￥ " + price);
        }

        // The product image goes through GlideUtils with a value of 6 and four flags. The avatar
        // below is loaded directly: its stored path is appended to a fixed server prefix, it is
        // center-cropped, and the default head drawable is shown as a placeholder.
        GlideUtils.loadRoundCircleImageNew(context, goodsImage, goodsImg, 6, true, true, false, false);

        Glide.with(context).load("http://admin.example/" + userImage).apply(new RequestOptions().centerCrop()
                .placeholder(R.drawable.dv_head).priority(Priority.HIGH))
                .into(userImg);

        //分享
        shareBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read from the application singleton. A null user sends the tap to
                // LoginActivity and leaves this dialog open, so the listener runs only for a
                // logged-in user.
                if (TCApplication.getInstance().getuserLogin() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    listener.onClick();
                }
            }
        });
    }

}
