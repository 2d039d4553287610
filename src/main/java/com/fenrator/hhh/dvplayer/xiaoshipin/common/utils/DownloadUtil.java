/*
 * get() hands out one shared instance with a single OkHttpClient. download enqueues the request,
 * then in onResponse streams the body into saveDir under the name taken from the URL and reports
 * percent progress as bytes arrive. A URL OkHttp can't parse fails at once, on the caller's
 * thread. A network error, a non-2xx status, a folder that can't be made or a write error deletes
 * the target file and reports failure.
 */
package com.fenrator.hhh.dvplayer.xiaoshipin.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder (a path under external storage, or an absolute one). The
 * listener is called on OkHttp's worker thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final DownloadListener listener) {
        Request request;
        try {
            // The builder throws IllegalArgumentException for a URL it can't parse, for example
            // one without an http or https scheme.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir).isAbsolute() ? new File(saveDir) : new File(Environment.getExternalStorageDirectory(), saveDir);
                File file = new File(dir, getNameFromUrl(url));
                try (InputStream is = response.body().byteStream()) {
                    // mkdirs runs only when the folder is missing. Both kinds of failure go to the
                    // catch below.
                    if (!response.isSuccessful() || !(dir.isDirectory() || dir.mkdirs())) {
                        throw new IOException("download " + response.code());
                    }
                    // contentLength is -1 when the server gives no length, and then no progress is
                    // reported.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[4096];
                    try (OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Example: 512000 of 2048000 bytes gives 25. Multiplying before
                                // dividing keeps the long from dropping to 0.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    /**
     * The file name at the end of the url, e.g. "a.mp4" for "http://host/v/a.mp4?sign=1".
     */
    public static String getNameFromUrl(String url) {
        // The query and fragment are cut off first, so a '/' inside them is not taken for the last
        // path separator.
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
