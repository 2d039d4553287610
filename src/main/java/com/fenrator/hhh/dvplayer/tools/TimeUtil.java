package com.fenrator.hhh.dvplayer.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") and the texts shown for them.
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date in milliseconds, or 0 when it can't be read with the pattern.
     */
    public static long getTimeStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * How long ago the date was: "刚刚", "5分钟前", "3小时前", "2天前", "4个月前", "1年前".
     * Unreadable text is shown as it is.
     */
    public static String getTimeFormatText(String date) {
        long time = getTimeStamp(date, PATTERN);
        if (time == 0) {
            return date;
        }
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600L) {
            return diff / (24 * 3600) + "天前";
        } else if (diff < 365 * 24 * 3600L) {
            return diff / (30 * 24 * 3600L) + "个月前";
        }
        return diff / (365 * 24 * 3600L) + "年前";
    }

    /**
     * "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" within this year, else "yyyy-MM-dd".
     * Unreadable text is shown as it is.
     */
    public static String getTimeFormatString(String date) {
        long time = getTimeStamp(date, PATTERN);
        if (time == 0) {
            return date;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return "今天 " + hm;
        } else if (days == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * A countdown in seconds as "HH:mm:ss", hours not wrapped at a day (172800 gives "48:00:00");
     * below 0 shows "00:00:00".
     */
    public static String formatTimeBySecond(long second) {
        second = Math.max(second, 0);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
