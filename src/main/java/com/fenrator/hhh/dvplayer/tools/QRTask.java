/*
 * Turns the first execute() argument into a 500×500 black-and-white QR bitmap on a background
 * thread, then on the main thread puts it into the ImageView. The activity and view are held only
 * weakly, so a pending task does not keep them reachable. The image is shown only if both still
 * exist and the activity is not finishing.
 */
package com.fenrator.hhh.dvplayer.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes a text as a QR code image off the main thread and shows it in the ImageView.
 */
public class QRTask extends AsyncTask<String, Void, Bitmap> {

    private static final int SIZE = 500;

    private final WeakReference<Activity> activity;
    private final WeakReference<ImageView> imageView;

    public QRTask(Activity activity, ImageView imageView) {
        this.activity = new WeakReference<>(activity);
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone of one module, so the code fills more of the 500 px.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(params[0], BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // matrix.get takes (x, y), so the pixel array is filled row by row at index y
                    // * SIZE + x.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any failure, including execute() with no argument, gives null, which onPostExecute
            // skips.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Activity a = activity.get();
        ImageView view = imageView.get();
        if (bitmap != null && view != null && a != null && !a.isFinishing()) {
            view.setImageBitmap(bitmap);
        }
    }
}
