/*
 * Keeps string and boolean settings in the app's private SharedPreferences file "config"; each
 * call looks the file up again from the context it is given.
 */
package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's SharedPreferences ("config").
 */
public class PrefUtils {

    /**
     * All getters and putters go through here, so every key shares the one "config" file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once, and a read that follows
        // still sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
