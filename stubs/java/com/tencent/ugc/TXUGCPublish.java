// Stand-in for Tencent's UGC upload SDK (the VOD cloud service, not rebuilt). "Uploads" a video by
// copying it (and its cover) into the app's files/vod folder under a new id and answers with file://
// urls to the copies; no cover is made from the video, so without a cover file the cover url is "".
// Without a signature or with a missing file it fails (retCode 1). The listener runs on the main
// thread.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customId) {
        mContext = context.getApplicationContext();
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
                    if (param.signature == null || param.signature.isEmpty()) {
                        throw new IOException("signature is empty");
                    }
                    File dir = new File(mContext.getFilesDir(), "vod");
                    dir.mkdirs();
                    String id = UUID.randomUUID().toString().replace("-", "");
                    File video = new File(dir, id + ".mp4");
                    copy(new File(param.videoPath), video, true);
                    result.videoId = id;
                    result.videoURL = "file://" + video.getAbsolutePath();
                    result.coverURL = "";
                    if (param.coverPath != null && new File(param.coverPath).isFile()) {
                        File cover = new File(dir, id + ".jpg");
                        copy(new File(param.coverPath), cover, false);
                        result.coverURL = "file://" + cover.getAbsolutePath();
                    }
                } catch (IOException e) {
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

    private void copy(File from, File to, boolean progress) throws IOException {
        final long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                final long sent = done;
                if (progress) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onPublishProgress(sent, total);
                        }
                    });
                }
            }
        }
    }
}
