/*
 * Bottom sheet offering two WeChat share targets, chat and Moments, for a business listing. The
 * long constructor keeps the title, text, listing id and image URL. onCreate routes three buttons
 * to this dialog's onClick, which closes the sheet first and then builds a ShareSDK webpage share.
 * Both targets link to the same share page, with the listing id as its infoId query value. When no
 * image URL was given, both use a fixed logo image.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener {

    Context Context;
    String title;
    String text;
    String productId;
    String imgurl;

    /**
     * Applies the shareDialog theme, then stores the share content. Null or empty title and text
     * become empty strings when a share is built.
     */
    public ShareDialog(Context context, String title, String text, String productId, String imgurl) {
        this(context, R.style.shareDialog);
        this.Context = context;
        this.title = title;
        this.text = text;
        this.productId = productId;
        this.imgurl = imgurl;
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(Context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.friend).setOnClickListener(this);
        findViewById(R.id.wecat).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the switch runs. So the cancel button needs no code of its
        // own, and both share actions run with the sheet already closed.
        dismiss();
        switch (view.getId()) {
            case R.id.friend:
                ShareWechatMom();
                break;
            case R.id.wecat:
                ShareWechat();
                break;
            case R.id.cancer:
                break;
            default:
                break;
        }
    }

    //跳转到分享微信
    private void ShareWechat() {
        // The chat share attaches no action listener, so its outcome is not observed in this
        // dialog. Only the Moments variant reports completion, error and cancel.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(TextUtils.isEmpty(title) ? "" : title);
        sp.setImageUrl(TextUtils.isEmpty(imgurl)? "http://admin.example/logo.png" : imgurl);
        // The link is the fixed share page with the listing id appended as infoId. For example, id
        // 15 ends the link with "infoId=15".
        sp.setUrl("http://share.example/share/businessShare.html?infoId=" + productId);
        sp.setText(TextUtils.isEmpty(text) ? "" : text);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    //跳转到朋友圈
    private void ShareWechatMom() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(TextUtils.isEmpty(title) ? "" : title);
        sp.setText(TextUtils.isEmpty(text) ? "" : text);
        sp.setImageUrl(TextUtils.isEmpty(imgurl) ? "http://admin.example/logo.png" : imgurl);
        sp.setUrl("http://share.example/share/businessShare.html?infoId=" + productId);
        // Moments also receives a site URL, set to the same page as the main URL.
        sp.setSiteUrl("http://share.example/share/businessShare.html?infoId=" + productId);
        Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME);
        // The listener is attached before share() so it is in place when the platform reports
        // back. Each outcome only writes an error-level log line.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                Log.e("分享----------ok", "ok");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //分享错误
                Log.e("分享----------no", "no");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消分享
                Log.e("分享----------no", "no");
            }
        });
        wechat.share(sp);
    }

}
