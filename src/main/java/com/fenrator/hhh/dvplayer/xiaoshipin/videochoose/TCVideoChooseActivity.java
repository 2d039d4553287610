/*
 * Takes a video from the recorder's extras or from the system picker. On the publish button it
 * runs three steps in sequence: fetch an upload signature from the server, upload the file with
 * TXUGCPublish while the status text shows the percentage, then either post the result on EventBus
 * (SHANGJI mode) or save it through videoSave. The uploading flag is set when this chain starts
 * and cleared on each failure branch, so a second tap cannot start a parallel upload. videoPath
 * and coverPath carry the chosen files from the pick to the upload.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.videochoose;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.EvenBusSJReq;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.common.activity.TCBaseActivity;
import com.tencent.ugc.TXUGCPublish;
import com.tencent.ugc.TXUGCPublishTypeDef;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a video: one chosen on the device (or handed on by the recorder in "key_video_path"),
 * uploaded to VOD with the signature from the server, then saved as the user's work. With
 * SHANGJI="1" the uploaded video goes back to the 商机 screen as an EvenBusSJReq (type 408).
 */
public class TCVideoChooseActivity extends TCBaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult, so results of other requests are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 1;
    private TextView status;
    private EditText edit;
    private String videoPath;
    private String coverPath;
    /**
     * True from the tap that calls getSignature until a failure resets it. The success paths end
     * in finish() and never reset it.
     */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_choose);
        status = findViewById(R.id.status);
        edit = findViewById(R.id.edit);
        findViewById(R.id.titleback).setOnClickListener(this);
        findViewById(R.id.other).setOnClickListener(this);
        // The note field is hidden in SHANGJI mode, because that branch posts the result instead
        // of calling save, which reads the note.
        if ("1".equals(getIntent().getStringExtra("SHANGJI"))) {
            edit.setVisibility(View.GONE);
        }
        videoPath = getIntent().getStringExtra("key_video_path");
        coverPath = getIntent().getStringExtra("key_video_cover");
        // With no path from the recorder the picker opens at once. coverPath then stays as the
        // intent gave it, which is null when the extra is absent.
        if (TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_VIDEO);
        } else {
            status.setText(videoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CHOOSE_VIDEO) {
            return;
        }
        // Backing out of the picker, or a result without a uri, closes the screen because there is
        // nothing to publish.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // path() can return null, for example when the cursor has no row. The empty check in
        // onClick then asks for a video again.
        videoPath = path(data.getData());
        status.setText(videoPath);
    }

    /**
     * The file of a chosen video: the path of a file uri, or the DATA column of a media uri.
     */
    private String path(Uri uri) {
        // A file uri already carries the path itself.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources skips close for a null resource, and the ternary turns a null or
        // empty cursor into a null path.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.other:
                // Checks run in order: a video must be chosen, then a user must be logged in, then
                // no upload may be running. Only the last case starts the chain.
                if (TextUtils.isEmpty(videoPath)) {
                    TostUtil.show("请选择视频！");
                } else if (TCApplication.getInstance().getuserLogin() == null) {
                    // uploading stays false here, so the user can tap publish again after logging
                    // in.
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (!uploading) {
                    // Set before the request so repeated taps do nothing until a failure clears
                    // the flag.
                    uploading = true;
                    getSignature();
                }
                break;
        }
    }

    private void getSignature() {
        status.setText("上传中...");
        // getuserLogin() is not null here because onClick checked it just before.
        TCApplication.api.getVideoSignature(TCApplication.getInstance().getuserLogin().id)
                .compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        // On success the signature goes straight to the upload, and uploading
                        // stays true.
                        upload(rsp.data.signature);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // On a failed reply the flag is cleared so the button works again, and the
                        // server's message appears in the status line and as a toast.
                        uploading = false;
                        status.setText(rsp.message);
                        TostUtil.show(rsp.message);
                    }
                });
    }

    private void upload(String signature) {
        // The publisher is built on the application context and keyed by the logged-in user's id.
        TXUGCPublish publish = new TXUGCPublish(getApplicationContext(), TCApplication.getInstance().getuserLogin().id);
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Integer percent with the multiply done first: 512 of 2048 bytes gives
                // 512*100/2048 = 25. A zero total shows 0 instead of dividing by zero.
                status.setText("上传中..." + (totalBytes > 0 ? uploadBytes * 100 / totalBytes : 0) + "%");
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // Any nonzero retCode counts as a failed upload. The flag is cleared and descMsg
                // is shown twice, in the status line and as a toast.
                if (result.retCode != 0) {
                    uploading = false;
                    status.setText("上传失败：" + result.descMsg);
                    TostUtil.show("上传失败：" + result.descMsg);
                } else if ("1".equals(getIntent().getStringExtra("SHANGJI"))) {
                    EvenBusSJReq req = new EvenBusSJReq();
                    req.type = 408;
                    req.url = result.videoURL;
                    req.videoId = result.videoId;
                    req.videoImage = result.coverURL;
                    EventBus.getDefault().post(req);
                    finish();
                } else {
                    save(result);
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = videoPath;
        // coverPath is null when the video came from the picker rather than the recorder.
        param.coverPath = coverPath;
        publish.publishVideo(param);
    }

    private void save(TXUGCPublishTypeDef.TXPublishResult result) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", TCApplication.getInstance().getuserLogin().id);
        map.put("txVideoId", result.videoId);
        map.put("txVideoPath", result.videoURL);
        // A missing cover URL is sent as an empty string rather than null.
        map.put("txVideoImage", TextUtils.isEmpty(result.coverURL) ? "" : result.coverURL);
        // The note is trimmed, so a note of only spaces is sent as empty.
        map.put("videoNote", edit.getText().toString().trim());
        TCApplication.api.videoSave(map).compose(RetrofitUtils.<BaseBeanRsp<GetObjectRsp>>toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TostUtil.show(rsp.message);
                        // The locally cached integral record has its upload count raised by one
                        // and is written back. Nothing happens when no record is cached.
                        Integral integral = (Integral) CDUtil.readObject("integral");
                        if (integral != null) {
                            integral.uploadNumb++;
                            CDUtil.saveObject(integral, "integral");
                        }
                        // Two Integer events, 999 and 402, go to other subscribers before the
                        // screen closes.
                        EventBus.getDefault().post(999);
                        EventBus.getDefault().post(402);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // Recovery is the same as for a failed signature request. Tapping publish
                        // again runs the whole chain again, upload included.
                        uploading = false;
                        status.setText(rsp.message);
                        TostUtil.show(rsp.message);
                    }
                });
    }
}
