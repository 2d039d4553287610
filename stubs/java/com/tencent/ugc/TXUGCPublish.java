// Stand-in for Tencent's UGC upload SDK (the VOD cloud service, not rebuilt). The cloud is played by
// the backend stand-in at the "dvplayer.api" address: the video (and its cover, if the file is there)
// is posted with the signature to its /vod/upload, which answers the video's id and the http urls it
// serves them at ("" for no cover). Without a signature, a file or that address, or when the cloud
// refuses, it fails (retCode 1). The listener runs on the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TXUGCPublish {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                try {
                    String cloud = System.getProperty("dvplayer.api");
                    final File video = new File(param.videoPath == null ? "" : param.videoPath);
                    if (param.signature == null || param.signature.isEmpty() || cloud == null || !video.isFile()) {
                        throw new IOException(cloud == null ? "no VOD server" : video.isFile() ? "signature is empty" : "file not found");
                    }
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("signature", param.signature)
                            .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
                    if (param.coverPath != null && new File(param.coverPath).isFile()) {
                        File cover = new File(param.coverPath);
                        body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
                    }
                    Request request = new Request.Builder().url(cloud + "/vod/upload").post(body.build()).build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        JsonObject rsp = new JsonParser().parse(response.body().string()).getAsJsonObject();
                        if (rsp.get("code").getAsInt() != 0) {
                            throw new IOException(rsp.get("message").getAsString());
                        }
                        JsonObject data = rsp.getAsJsonObject("data");
                        result.videoId = data.get("videoId").getAsString();
                        result.videoURL = data.get("videoURL").getAsString();
                        result.coverURL = data.get("coverURL").getAsString();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onPublishProgress(video.length(), video.length());
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    result.retCode = 1;
                    result.descMsg = e.getMessage();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onPublishComplete(result);
                    }
                });
            }
        }).start();
        return 0;
    }
}
