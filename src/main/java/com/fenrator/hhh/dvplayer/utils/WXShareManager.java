/*
 * Shares a product, project, bargain or order page to WeChat friends or Moments through ShareSDK.
 * addWeCharShare uploads the share details for the logged-in user and receives a share code. It
 * then builds a link from a ConstantUtil template and hands it to sharePictureToWX, which starts a
 * worker thread that checks the title and that WeChat is installed before calling shareToWeChat or
 * shareToTimez. The context, instance and loading dialog are all static and shared, so getInstance
 * replaces them when the context changes. The dialog is shown before the upload and dismissed once
 * a share is handed to ShareSDK or the upload gives nothing to share.
 */
package com.fenrator.hhh.dvplayer.utils;

import android.content.Context;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenrator.hhh.dvplayer.dialog.LoadingDialog;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetShareRsp;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信分享的管理类
 */
public class WXShareManager {

    /**
     * Every instance shares the last context passed in, and getInstance compares against it to
     * decide whether to rebuild.
     */
    private static Context appcontext;
    private static WXShareManager manager;
    public IWXAPI api;

    //这个是申请的微信appID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The constructor replaces the dialog and its builder on each call, so an older instance still
     * dismisses the newest dialog.
     */
    private static LoadingDialog dialog;
    private static LoadingDialog.Builder loadBuilder;
    /**
     * "0" 分享给微信好友，"1" 分享到朋友圈
     */
    private static final String SHARE_IMAGE_PATH = "0";
    private static final String SHARE_IMAGE_DATA = "1";

    /**
     * Creates the WeChat API handle and a cancelable loading dialog that a touch outside does not
     * close. The dialog is created here but only shown by addWeCharShare.
     */
    public WXShareManager(Context ctx) {
        appcontext = ctx;
        /**用于分享*/
        api = WXAPIFactory.createWXAPI(ctx, APP_ID, true);
        loadBuilder = new LoadingDialog.Builder(appcontext)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(
                        false);
        dialog = loadBuilder.create();
    }

    /**
     * Returns the cached instance unless none exists or ctx is not equal to the stored context, in
     * which case a new instance and dialog are built. For example, two screens calling in turn
     * each get a fresh manager every time.
     */
    public static WXShareManager getInstance(Context ctx) {
        //不存在的时候，对应不同的appcontext 获取一个新的WXShareManager对象
        if (appcontext == null || !appcontext.equals(ctx) || manager == null) {
            appcontext = ctx;
            manager = new WXShareManager(ctx);
        }
        return manager;
    }

    /**
     * Non-static so it can reach api and the share methods of the enclosing manager, and it holds
     * one request's arguments.
     */
    private class WXShareThread extends Thread {


        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String siteUrl;
        private String dataType;

        public WXShareThread(String title, String text, String url, String imageUrl, String siteUrl, String dataType) {
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
            this.siteUrl = siteUrl;
            this.dataType = dataType;
        }

        @Override
        public void run() {
            super.run();
            if (hasPreHandleException(title)) {
                return;
            } else {
                // A dataType other than the two constants shares nothing and leaves the dialog
                // showing, and a null dataType throws NullPointerException from the string switch.
                switch (dataType) {
                    case SHARE_IMAGE_PATH:
                        shareToWeChat(title, text, url, imageUrl);
                        break;
                    case SHARE_IMAGE_DATA:
                        shareToTimez(title, text, url, imageUrl, siteUrl);
                        break;
                }


            }
        }

        /**
         * Stops the share when the title is null or WeChat is not installed. In the second case it
         * first shows an install prompt toast from this worker thread.
         */
        private boolean hasPreHandleException(String text) {
            if (text == null) {
                Looper.prepare();//子线程中使用Handler机制需要先准备Looper
                Looper.loop();
                return true;
            }
            if (!api.isWXAppInstalled()) {
                Looper.prepare();
                TostUtil.show("请先安装微信");
                Looper.loop();
                return true;
            }
            return false;
        }



    }

    /**
     * 分享给微信好友
     */
    private void shareToWeChat(String title, String text, String url, String imagePth) {
        Platform.ShareParams sp = new
                Platform.ShareParams();
        sp.setShareType(4);//网页分享
        sp.setTitle(title);
        sp
                .setImageUrl(imagePth);
        sp.setUrl(url);
        sp.setText(text);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
        // Dismissed right after share() returns, so the dialog covers the upload and the hand-off
        // to ShareSDK but not the user's time inside WeChat.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The callbacks only log the outcome, and no result is passed back to the caller.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                TCApplication.logShow("分享微信 : 成功");

            }

            @Override
            public void onError(Platform platform, int i, Throwable
                    throwable) {
                TCApplication.logShow("分享微信 : 异常  " + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TCApplication.logShow("分享微信 : 取消");
            }
        });
    }

    /**
     * 分享到朋友圈
     */
    private void shareToTimez(String title, String text, String url, String imagePth, String siteUrl) {
        Platform.ShareParams sp = new
                Platform.ShareParams();
        sp.setShareType(4);//网页分享
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imagePth);
        sp.setUrl(url);
        sp.setSiteUrl(siteUrl);
        Platform wechat = ShareSDK.getPlatform
                (WechatMoments.NAME);
        wechat.share(sp);
        if (dialog != null) {
            dialog.dismiss();
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TCApplication.logShow("分享微信朋友圈 : 成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TCApplication.logShow("分享微信朋友圈 : 失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TCApplication.logShow("分享微信朋友圈 : 取消");
            }
        });
    }

    /**
     * 对外提供的方法，创建一个线程进行分享
     */
    public void sharePictureToWX(String title, String text, String url, String imageUrl, String siteUrl, String dataType) {
        new WXShareThread(title, text, url, imageUrl, siteUrl, dataType).start();
    }

    /**
     * 先上传分享内容获取分享码，再拼接分享链接分享到微信
     */
    public void addWeCharShare(String productId, String orderId, String openGroupId, String groupBuyingType, String groupType, String msg, String type, String title, String text, String imageUrl, String shareType, String dataType, String goodsPrice) {

        GetLoginListRsp userBean = null;
        if (TCApplication.getInstance().getuserLogin() != null) {
            userBean = TCApplication.getInstance().getuserLogin();
        }
        if (userBean != null){
            dialog.show();
            String userId = userBean.id;
            Map<String ,String > map = new HashMap<>();
            map.put("userId",userId);
            map.put("content",GoodsShareUtil.getShareStr(productId,userId,type,orderId,openGroupId,groupBuyingType,groupType,msg,title,goodsPrice,imageUrl,text,userBean.headImg,userBean.account,userBean.userName));
            // The dialog stays up until a share method dismisses it or the response or share code is empty.
            TCApplication.api.addShare(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetShareRsp>(appcontext) {
                @Override
                protected void onHandleSuccess(BaseBeanRsp<GetShareRsp> response) {
                    TCApplication.logShowObj(response.data);
                    String shareCode = response.data.share.code;
                    if (!StringUtils.isEmptyNew(shareCode)){
                        // Wraps the code in the encoded marker on both sides: code X1 becomes
                        // encoded marker, X1, encoded marker, and that whole string fills the tk
                        // slot. The one-argument URLEncoder.encode uses the platform default
                        // charset.
                        String s2 = URLEncoder.encode(ConstantUtil.SHARE_CODE_FILTRATION) + shareCode + URLEncoder.encode(ConstantUtil.SHARE_CODE_FILTRATION);
                        String s = "";
                        // Product and project pages use productId, bargaining uses orderId and
                        // order intro uses openGroupId, while userId always fills the code slot.
                        // For example, shareType "3" with orderId 88 and userId 5 gives the
                        // bargaining page with id=88, code=5 and tk=s2. Any other shareType leaves
                        // s empty, and the share goes out with an empty link.
                        switch (shareType){

                            /**
                             * 1.产品详情
                             * 2.项目详情
                             * 3.砍价详情
                             * 4.订单详情
                             */

                            case "1":
                                s = String.format(ConstantUtil.SHELL_PRODUCT, productId, userId, s2);
                                break;
                            case "2":
                                s = String.format(ConstantUtil.SHELL_PROJECT, productId, userId, s2);
                                break;
                            case "3":
                                s = String.format(ConstantUtil.SHELL_BARGAINING, orderId, userId, s2);
                                break;
                            case "4":
                                s = String.format(ConstantUtil.SHELL_ORDER_INTRO, openGroupId, userId, s2);
                                break;
                        }
                        // The built link is passed as both url and siteUrl.
                        sharePictureToWX(title,text,s,imageUrl,s,dataType);
                    } else if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                protected void onHandleEmpty(BaseBeanRsp<GetShareRsp> response) {
                    TostUtil.show(response.message);
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
