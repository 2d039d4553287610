/*
 * Builds an invite screen for the logged-in user: the user id, left-padded with zeros to eight
 * characters, becomes the invite code shown in a text view, the code appended to a registration
 * link, and the text of a QR code that QRTask puts into the image view. Two buttons open a
 * ShareWachetDialog that sends either that link as a web page or a snapshot of the poster layout
 * as an image, to a WeChat friend or to Moments, through ShareSDK. A long press on the poster
 * writes the same kind of snapshot as a JPEG into the public DCIM folder. Both button clicks and
 * the long press check the application's login first and open LoginActivity when there is none.
 * onViewCreated sets mRegUrl and the click handlers set the bitmap field; the share methods read
 * them later.
 */
package com.fenrator.hhh.dvplayer.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.DialogHelper;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.QRTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享二维码
 */

public class ShareFragment extends BaseFragment {

    /**
     * ShareFragment_ViewBinding assigns these views from the fragment layout, and its unbind sets
     * them back to null.
     */
    @BindView(R.id.share_lianjie)
    Button share_lianjie;
    @BindView(R.id.share_haibao)
    Button share_haibao;
    @BindView(R.id.iv_zxing)
    ImageView zxing;
    @BindView(R.id.tv_code)
    TextView invatition;
    /**
     * The poster container: it is snapshotted for image sharing and for saving, and it carries the
     * long-press listener.
     */
    @BindView(R.id.iv_haibao)
    LinearLayout mRelativeLayout;

    /**
     * Created in onViewCreated with the signature check flag false, before the login check, so
     * guests get it too.
     */
    private IWXAPI api;
    /**
     * Replaced on each button press, so the callbacks inside cancel the dialog that is currently
     * showing.
     */
    ShareWachetDialog dialog;
    /**
     * Zero-padded invite code, set only when a user was logged in when the view was created.
     */
    private String mUserId;
    /**
     * Registration link ending in the invite code; null if no user was logged in when the view was
     * created. Both link-sharing methods read it.
     */
    private String mRegUrl;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_share;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        // createUserId reads getuserLogin().id with no null check, so without a login the
        // invite code and QR code are not set up; the click handler checks login first.
        if (TCApplication.getInstance().getuserLogin() == null) {
            return;
        }
        // Example: a login id of "123" becomes "00000123", which then fills the QR text, the link
        // and the label.
        mUserId = createUserId();
        // The QR content and mRegUrl use the same string, so scanning the code and opening the
        // shared link lead to the same page.
        createQRcode("http://share.example/share/#/pages/reg?code=" + mUserId);
        mRegUrl = "http://share.example/share/#/pages/reg?code=" + mUserId;
        invatition.setText("邀请码: " + mUserId);
    }

    /**
     * 生成二维码
     * @param qr 二维码内容
     */
    private void createQRcode(String qr){
        // Each call creates a new QRTask bound to the activity and the zxing image view, and
        // passes it the link text.
        new QRTask(getActivity(), zxing).execute(qr);
    }

    /**
     * 分享二维码/链接
     * @param view
     */
    @OnClick({R.id.share_lianjie, R.id.share_haibao})
    public void onButtonClicked(View view) {
        // The activity field comes from BaseFragment; guests are sent to log in instead of seeing
        // a share dialog.
        if (TCApplication.getInstance().getuserLogin() == null) {
            // 进入登录界面
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.share_haibao:
                    // The snapshot is taken before the dialog opens and kept in the field, so
                    // either share choice sends the poster as it looked at click time.
                    bitmap = convertViewToBitmap(mRelativeLayout);
                    dialog = new ShareWachetDialog(getActivity());
                    // Positive sends the image to a WeChat friend, negative sends it to Moments,
                    // and cancel only closes the dialog.
                    dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            shareImageToWechat(bitmap);
                            dialog.cancel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            shareImageToWechatMoments(bitmap);
                            dialog.cancel();
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.cancel();
                        }
                    }).show();
                    break;
                case R.id.share_lianjie:
                    dialog = new ShareWachetDialog(getActivity());
                    // Same button mapping as the poster branch, but it sends the registration link
                    // as a web page.
                    dialog.setOnClickBottomListener(new ShareWachetDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            shareToWeChat();
                            dialog.cancel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            shareToTimez();
                            dialog.cancel();
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.cancel();
                        }
                    }).show();
                    break;
            }
        }
    }

    /**
     * Latest poster snapshot. The poster button and the long press write it, and the dialog
     * callbacks read it.
     */
    Bitmap bitmap;

    /**
     * 长按保存二维码
     */
    @OnLongClick(R.id.iv_haibao)
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, both here and on the normal path
        // below.
        if (TCApplication.getInstance().getuserLogin() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        // The dialog cannot be cancelled by the user. saveQrCode closes it after a successful
        // write, and the catch below closes it on an IOException.
        DialogHelper.showProgressDialog(getActivity(), "保存海报到相册", false);
        bitmap = convertViewToBitmap(view);
        try {
            saveQrCode(bitmap);
        } catch (IOException e) {
            DialogHelper.closeProgressDialog();
            e.printStackTrace();
            Toast.makeText(getActivity(), "海报保存失败", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap rejects a width or height of
     * 0. The bitmap is filled white first, so transparent areas come out white rather than black
     * once they are flattened into a JPEG.
     */
    public Bitmap convertViewToBitmap(View view) {
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //防止保存的图片背景成了黑色
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        Canvas canvas = new Canvas(bitmap);
        //防止保存的图片背景成了黑色
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        // 将paint传入
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The view and its children draw themselves on top of the white fill.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存二维码到相册
     *
     * @throws IOException
     */
    private void saveQrCode(Bitmap bitmap) throws IOException {
        // The file goes into public DCIM and its name is the padded user id followed by the
        // current millisecond clock, for example "00000123" plus the millis plus ".jpeg", which
        // keeps repeated saves from colliding.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + File.separator + createUserId() + System.currentTimeMillis() + ".jpeg";
        File file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        // The finally block closes the stream even if compress or flush throws. The IOException
        // then reaches onLongClick, which closes the progress dialog and shows the failure toast.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Quality 100 is the JPEG maximum. JPEG keeps no alpha channel, which is why
            // convertViewToBitmap paints a white background.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        // The media scanner broadcast makes the gallery list the new file. The success toast only
        // shows once the write has finished without an exception.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        getActivity().sendBroadcast(intent);
        DialogHelper.closeProgressDialog();
        Toast.makeText(getActivity(), "海报保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 创建url后面的code
     *
     * @return 补零到8位的用户编号
     */
    private String createUserId() {
        // The caller must have confirmed a login, because getuserLogin() is read without a check.
        // Example: id "42" runs the loop 6 times and gives "00000042"; ids of 8 or more characters
        // come back unchanged.
        String userId = TCApplication.getInstance().getuserLogin().id;
        if (userId.length() < 8) {
            int max = 8 - userId.length();
            for (int i = 0; i < max; i++) {
                userId = "0" + userId;
            }
            return userId;
        } else {
            return userId;
        }
    }

    /**
     * 分享链接到微信
     */
    private void shareToWeChat() {
        // rsp supplies only the user name for the share text; the link is mRegUrl, which was built
        // when the view was created.
        GetLoginListRsp rsp = TCApplication.getInstance().getuserLogin();

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("邀请注册");
        sp.setImageUrl("http://admin.share.example/logo.png");
        sp.setUrl(mRegUrl);
        sp.setText(rsp.userName + "用户邀请你加入示例平台");
        Platform platform1 = ShareSDK.getPlatform(Wechat.NAME);
        platform1.share(sp);
        platform1.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share to a friend is reported through IntegralActivity.invited();
                // errors and cancels are ignored here.
                com.fenrator.hhh.dvplayer.me.IntegralActivity.invited();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
    }

    /**
     * 分享链接到朋友圈
     */
    private void shareToTimez() {
        // The Moments link share uses the same parameters as shareToWeChat, with the link also set
        // as the site URL.
        GetLoginListRsp rsp = TCApplication.getInstance().getuserLogin();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("邀请注册");
        sp.setText(rsp.userName + "用户邀请你加入示例平台");
        sp.setImageUrl("http://admin.share.example/logo.png");
        sp.setUrl(mRegUrl);
        sp.setSiteUrl(mRegUrl);
        Platform platform1 = ShareSDK.getPlatform(WechatMoments.NAME);
        platform1.share(sp);
        platform1.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share is reported to IntegralActivity.invited() and shown as a long
                // toast; errors and cancels are only logged.
                com.fenrator.hhh.dvplayer.me.IntegralActivity.invited();
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("分享----------no", "no");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("分享----------no", "no");
            }
        });
    }

    /**
     * 分享到朋友圈
     *
     * @param bitmap 要分享的图片
     */
    private void shareImageToWechatMoments(Bitmap bitmap) {

        // The bitmap is passed directly as image data, so no file is written for image sharing.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        Platform weChatTimeLine = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatTimeLine.share(sp);
        weChatTimeLine.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                // Image shares also count as invites through invited(), and each of the three
                // outcomes shows its own toast.
                com.fenrator.hhh.dvplayer.me.IntegralActivity.invited();
                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(getContext(), "分享取消", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /***
     * 分享到微信好友
     *
     * @param bitmap 要分享的图片
     */
    private void shareImageToWechat(Bitmap bitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        // Same as the Moments image share, but sent to a WeChat friend.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.share(sp);
        weChat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                com.fenrator.hhh.dvplayer.me.IntegralActivity.invited();
                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(getContext(), "分享取消", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * 补零到8位的用户编号
     *
     * @return 用户编号
     */
    private String shareUserId() {
        // Same zero-padding rule as createUserId; for example, "7" becomes "00000007". It also
        // requires a logged-in user.
        String userId = TCApplication.getInstance().getuserLogin().id;
        if (userId.length() < 8) {
            int max = 8 - userId.length();
            for (int i = 0; i < max; i++) {
                userId = "0" + userId;
            }
            return userId;
        } else {
            return userId;
        }
    }

    /**
     * Scales each axis separately to exactly 80 by 80, so the aspect ratio is not kept; for
     * example, a 400 by 200 source gets factors 0.2 and 0.4. When needRecycle is true the source
     * is recycled and must not be used afterwards.
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 80;
        int newHeight = 80;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The true argument turns on filtering, which smooths the downscaled pixels.
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
                matrix, true);
        if (needRecycle) {
            bitMap.recycle();
        }
        return newBitMap;
    }

    /**
     * 把图片生成文件
     *
     * @param context 上下文
     * @param b 图片
     * @return String 文件路径
     */
    public static String bitmap2path(Context context, Bitmap b) {
        // Writes a JPEG at full quality into the app cache directory, named by the current
        // millisecond clock. It returns the absolute path, or null if any exception is thrown
        // while opening or writing the file.
        File cacheDir = new File(context.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(cacheDir);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            return null;
        }
        return cacheDir.getAbsolutePath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
