package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size and clearing. Only cache folders are cleared, so the login and the
 * object cache (files/) stay.
 */
public class DataCleanManager {

    /**
     * Clears the internal and external cache folders and the given folders.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesByDirectory(context.getCacheDir());
        deleteFilesByDirectory(context.getExternalCacheDir());
        for (String path : filepath) {
            cleanCustomCache(path);
        }
    }

    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    private static void deleteFilesByDirectory(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }

    /**
     * The bytes in the folder and its subfolders; 0 when it is missing.
     */
    public static long getFolderSize(File file) throws Exception {
        File[] files = file == null ? null : file.listFiles();
        long size = 0;
        if (files == null) {
            return size;
        }
        for (File item : files) {
            size += item.isDirectory() ? getFolderSize(item) : item.length();
        }
        return size;
    }

    /**
     * A size in bytes as text: "0K", "12.50KB", "3.20MB", "1.05GB", "2.00TB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
