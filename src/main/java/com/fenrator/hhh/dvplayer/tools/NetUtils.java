package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenrator.hhh.dvplayer.network.TCApplication;

/**
 * Network state of the device.
 */
public class NetUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetWorkConnected() {
        ConnectivityManager cm = (ConnectivityManager) TCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
