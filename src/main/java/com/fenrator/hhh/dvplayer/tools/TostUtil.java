package com.fenrator.hhh.dvplayer.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.network.TCApplication;

/**
 * Short toasts with the application context, always shown on the main thread.
 */
public class TostUtil {

    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(TCApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            showSafe(msg);
        }
    }

    /**
     * For callers on a background thread: the toast is posted to the main thread.
     */
    public static void showSafe(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TCApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
