/*
 * Bottom sheet of actions for one video: share to WeChat chat or Moments, save the video file to
 * the device, or add or remove it from the user's favourites. The long constructor keeps the
 * title, video id, download address, cover image, remark and a collect flag. onClick dismisses the
 * sheet and then dispatches on the tapped view. A completed share increments a locally cached
 * share counter through saveDateToLocal and posts the integer 994 on the default EventBus. Saving
 * goes through TCdownloadUrl with a spinner that cannot be dismissed. downloadUrl and
 * writeResponseBodyToDisk form a separate Retrofit path that writes an .mp4 file with a random
 * name.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.NetworkApi;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.utils.DownloadUtil;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareHomeDialog extends Dialog implements View.OnClickListener {

    /**
     * Held as an Activity rather than a plain Context because removing a favourite finishes it. It
     * is also the source of the screen width, strings and the content resolver used below.
     */
    Activity Context;
    String text;
    String url;
    String videoId;
    String imgurl;
    String remark;
    /**
     * Collect flag: 0 means the video is not yet a favourite, so the favourite button adds it. Any
     * other value makes the button remove it.
     */
    int collectType = 0;

    public ShareHomeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The localimg argument is stored in url, and it is the address that the save button
     * downloads.
     */
    public ShareHomeDialog(Activity context, String text, String videoId, String localimg, String imgurl, String remark, int collectType) {
        this(context, R.style.tranDialog);
        this.Context = context;
        this.text = text;
        this.videoId = videoId;
        this.url = localimg;
        this.imgurl = imgurl;
        this.remark = remark;
        this.collectType = collectType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_share);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(Context);
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // touzi_detail is also routed to onClick, where no case matches its id, so tapping it only
        // dismisses the sheet.
        findViewById(R.id.touzi_detail).setOnClickListener(this);

        findViewById(R.id.friend).setOnClickListener(this);
        findViewById(R.id.wecat).setOnClickListener(this);
        findViewById(R.id.bendi).setOnClickListener(this);
        TextView shoucang = findViewById(R.id.shoucang);
        shoucang.setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every button closes the sheet before its action runs. The download spinner, toasts and
        // network callbacks therefore appear after the sheet is gone.
        dismiss();
        switch (view.getId()) {
            case R.id.bendi:
                TCdownloadUrl(url);
                break;
            case R.id.friend:
                ShareWechatMom();

                break;
            case R.id.wecat:
                ShareWechat();
                break;

            case R.id.shoucang:
                // The collect flag chooses add or remove. The flag is fixed at construction and is
                // not updated here after either request.
                if (collectType == 0) {
                    addshoucang(videoId);
                } else {
                    deleteshoucang(videoId);
                }

            default:
                break;
        }
    }

    //跳转到分享微信
    private void ShareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(text);
        sp.setImageUrl(TextUtils.isEmpty(imgurl)?"http://admin.example/logo.png":imgurl);
        // The link carries the logged-in user's id, or an empty userId when nobody is logged in,
        // plus the video id. For example, user 42 and video 7 end the link with
        // "userId=42&videoId=7".
        sp.setUrl("http://share.example/share/videoShare.html?userId=" + (TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "") + "&videoId=" + videoId);
        sp.setText(TextUtils.isEmpty(remark) ? "" : remark);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Here share() is called first and the listener is attached after it. Its onComplete does
        // the same counter update and event post as the Moments path, while error and cancel do
        // nothing.
        wechat.share(sp);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                saveDateToLocal();
                EventBus.getDefault().post(994);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    //跳转到朋友圈
    private void ShareWechatMom() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(text);
        sp.setText(TextUtils.isEmpty(remark) ? "" : remark);
        sp.setImageUrl(TextUtils.isEmpty(imgurl)?"http://admin.example/logo.png":imgurl);
        sp.setUrl("http://share.example/share/videoShare.html?userId=" + (TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "") + "&videoId=" + videoId);
        sp.setSiteUrl("http://share.example/share/videoShare.html?userId=" + (TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "") + "&videoId=" + videoId);
        Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                Log.e("分享----------ok", "ok");
                // A completed Moments share increments the cached share counter and posts 994 for
                // any EventBus subscribers. Error and cancel only log.
                saveDateToLocal();
                EventBus.getDefault().post(994);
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

    /**
     * Reads the Integral cached under the key "integral", increments shareNuumb, and sets
     * shareVideoComp once the count reaches 3, then saves it back under the same key. For example,
     * counts 0, 1 and 2 become 1, 2 and 3, and the third completed share sets the flag; later
     * shares leave it true. The read result is cast and used directly, so the cache must already
     * hold an Integral.
     */
    private void saveDateToLocal() {
        Integral object = (Integral) CDUtil.readObject("integral");
        object.shareNuumb++;
        if (object.shareNuumb >= 3) {
            //说明已经完成
            object.shareVideoComp = true;
        }
        CDUtil.saveObject(object, "integral");

    }

    /**
     * Enqueues the NetworkApi download call for the given address. On a successful HTTP response
     * it writes the body into the folder returned by TCApplication.ImageDownload under a random
     * .mp4 name. A non-success response and a transport failure each show their own toast.
     */
    public void downloadUrl(String mdownloadUrl) {
        NetworkApi downloadService = RetrofitUtils.createRetrofit().create(NetworkApi.class);
        downloadService.download(mdownloadUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response != null && response.isSuccessful()) {
                    File path = TCApplication.getInstance().ImageDownload();
                    // The value is a random UUID with its dashes removed and lowercased, which
                    // gives 32 hex characters. Using it as the file name keeps repeated saves from
                    // overwriting each other.
                    final String timeStamp = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    final boolean writtenToDisk = writeResponseBodyToDisk(response.body(), path, timeStamp + ".mp4");
                    if (writtenToDisk) {
                        // The success toast fills the save_img_success_folder string with the
                        // folder path and is shown through showSafe.
                        TostUtil.showSafe(Context.getString(R.string.save_img_success_folder, path.getAbsolutePath()));
                    } else {
                        TostUtil.show("下载失败,请稍后重试");
                    }
                } else {
                    TostUtil.show("服务器返回错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TostUtil.show("网络不可用");
            }
        });

    }

    /**
     * Spinner for TCdownloadUrl. Each call creates a new one, and that call's success or failure
     * callback dismisses it.
     */
    private ProgressDialog mDownloadProgressDialog;

    /**
     * Copies the body stream into path/fileName in 4096-byte chunks until read returns -1, then
     * flushes and returns true. An IOException while copying returns false. The outer catch also
     * turns an IOException raised while closing the streams into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File path, String fileName) {
        try {
            File futureStudioIconFile = new File(path, fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {

                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // The streams are closed in finally, so they are released after both success and
                // failure. The input stream is closed first.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    public void TCdownloadUrl(String mdownloadUrl) {
        // Shows a spinner that back and outside touches cannot dismiss, then asks DownloadUtil to
        // fetch the address into the public DCIM/Camera folder. The spinner stays until a success
        // or failure callback dismisses it.
        mDownloadProgressDialog = new ProgressDialog(Context);
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
        mDownloadProgressDialog.show();
        // The message is set after show(). Each progress callback replaces it with the percentage
        // appended; for example, 40 gives the label followed by "40%".
        mDownloadProgressDialog.setMessage("正在下载...");
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
        DownloadUtil.get().download(mdownloadUrl, path, new DownloadUtil.DownloadListener() {
            @Override
            public void onDownloadSuccess(String videoPath) {
                mDownloadProgressDialog.dismiss();
                TostUtil.showSafe(Context.getString(R.string.save_img_success_folder, videoPath));
                // After a successful download, the file is registered in MediaStore's external
                // video table with an empty title, its path in DATA and a duration of 1, so
                // gallery apps can list it.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Video.Media.TITLE, "");
                values.put(MediaStore.Video.Media.DATA, videoPath);
                values.put(MediaStore.Video.Media.DURATION, 1);
                Context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }

            @Override
            public void onDownloading(int progress) {
                TXCLog.i("UCropFragment", "downloadVideo, progress = " + progress);
                mDownloadProgressDialog.setMessage("正在下载..." + progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                mDownloadProgressDialog.dismiss();
                TostUtil.show("下载失败,请稍后重试");
            }
        });
    }

    /**
     * 收藏视频
     */
    private void addshoucang(String uid) {
        // Sends the video id together with the logged-in user's id, or an empty id when nobody is
        // logged in. The response passes through RetrofitUtils.toMain, and both success and empty
        // responses toast the server message.
        TCApplication.api.saveCollect(uid, TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "")
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(Context) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> bean) {
                TCApplication.logShowObj(bean);
                TostUtil.show(bean.message);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> bean) {
                TostUtil.show(bean.message);

            }
        });
    }

    //取消收藏视频
    private void deleteshoucang(String uid) {
        // Removes the favourite by video id alone. On success it also finishes the host Activity;
        // an empty response only shows a toast.
        TCApplication.api.deleteCollect(uid).compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain()).subscribe(new BaseObserver<GetObjectRsp>(Context) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> bean) {
                TCApplication.logShowObj(bean);
                TostUtil.show(bean.message);
                Context.finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> bean) {
                TostUtil.show(bean.message);
            }
        });
    }
}
