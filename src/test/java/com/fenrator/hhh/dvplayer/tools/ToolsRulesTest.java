/*
 * Checks the shared helpers under Robolectric: phone-number checks, two-place money rounding and
 * division, time parsing and formatting, emptiness checks on reply data, and the object cache
 * alongside clearing application data. Only the cache test touches storage. It saves a list under
 * a key, reads it back, wipes the cache directory and then deletes the key, and that order matters
 * because the last reads expect null.
 */
package com.fenrator.hhh.dvplayer.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.utils.DoubleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The rules of the shared tools that screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void phoneCheckAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(PhoneCheck.isPhone("13812345678"));
        assertTrue(PhoneCheck.isPhone("19912345678"));
        assertFalse(PhoneCheck.isPhone("12812345678"));
        assertFalse(PhoneCheck.isPhone("1381234567"));
        assertFalse(PhoneCheck.isPhone("138123456789"));
        // A country-code prefix fails even though its last eleven digits would pass on their own.
        assertFalse(PhoneCheck.isPhone("+8613812345678"));
        assertFalse(PhoneCheck.isPhone("1381234567a"));
        assertFalse(PhoneCheck.isPhone(""));
        assertFalse(PhoneCheck.isPhone(null));
    }

    @Test
    public void moneyIsRoundedHalfUpToTwoPlaces() {
        assertEquals("50.00", DoubleUtil.scale("50", 2));
        // 0.005 becoming 0.01 shows half-up rounding; half-even would give 0.00.
        assertEquals("0.01", DoubleUtil.scale("0.005", 2));
        // 0.3 - 0.1 is 0.19999999999999998 as a double, so the string passed in carries the float
        // error, and rounding to two places gives back 0.20.
        assertEquals("0.20", DoubleUtil.scale("" + (0.3 - 0.1), 2));
        // "" + 1e-4 yields "1.0E-4", so scale has to accept scientific notation; the value rounds
        // down to 0.00.
        assertEquals("0.00", DoubleUtil.scale("" + 1e-4, 2));
        assertEquals("0.00", DoubleUtil.scale(null, 2));
        assertEquals("0.00", DoubleUtil.scale("", 2));
        assertEquals("5.00", DoubleUtil.div(100 - 50.0, 10.0, 2));
        assertEquals("3.33", DoubleUtil.div(10, 3, 2));
        assertEquals("0.67", DoubleUtil.div(2, 3, 2));
    }

    @Test
    public void timesAreParsedAndFormatted() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds that getInstance() took from the clock, so the expected
        // value matches a parse of text that has whole seconds only.
        c.clear();
        c.set(2024, Calendar.MARCH, 1, 12, 30, 45);
        assertEquals(c.getTimeInMillis(), TimeUtil.getTimeStamp("2024-03-01 12:30:45", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeUtil.getTimeStamp("soon", "yyyy-MM-dd HH:mm:ss"));

        assertEquals("48:00:00", TimeUtil.formatTimeBySecond(172800));
        assertEquals("00:01:30", TimeUtil.formatTimeBySecond(90));
        assertEquals("00:00:00", TimeUtil.formatTimeBySecond(-1));

        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getTimeFormatText(ago(now, 10 * 1000L)));
        // The extra 5 s matter because ago() drops milliseconds, which can make the text up to 1 s
        // newer; without the margin, exactly 5 min could read as 4分钟前.
        assertEquals("5分钟前", TimeUtil.getTimeFormatText(ago(now, 5 * 60 * 1000L + 5000)));
        assertEquals("3小时前", TimeUtil.getTimeFormatText(ago(now, 3 * 3600 * 1000L + 5000)));
        assertEquals("2天前", TimeUtil.getTimeFormatText(ago(now, 2 * 86400 * 1000L + 5000)));
        assertEquals("1年前", TimeUtil.getTimeFormatText(ago(now, 400 * 86400 * 1000L)));
        assertEquals("soon", TimeUtil.getTimeFormatText("soon"));
    }

    private static String ago(long now, long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now - ms));
    }

    @Test
    public void replyDataIsEmptyWhenNullOrBlankOrNoItems() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertTrue(StringUtils.isEmpty(Collections.emptyList()));
        // isEmpty does not treat the word "null" as empty, while isEmptyNew below does.
        assertFalse(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty(Arrays.asList("a")));
        assertFalse(StringUtils.isEmpty(new Object()));
        assertTrue(StringUtils.isEmptyNew("null"));
        assertFalse(StringUtils.isEmptyNew(" a"));
    }

    @Test
    public void objectCacheRoundTripSurvivesClearingTheCache() throws Exception {
        ArrayList<String> login = new ArrayList<>(Arrays.asList("13812345678", "token"));
        assertTrue(CDUtil.saveObject(login, "LoginDate"));
        assertEquals(login, CDUtil.readObject("LoginDate"));

        TCApplication app = TCApplication.getInstance();
        java.io.File cached = new java.io.File(app.getCacheDir(), "img.jpg");
        new java.io.FileOutputStream(cached).close();
        // Clearing application data removes the file placed in the cache directory, yet the saved
        // object can still be read afterwards.
        DataCleanManager.cleanApplicationData(app);
        assertFalse(cached.exists());
        assertEquals(login, CDUtil.readObject("LoginDate"));

        CDUtil.deleteDataCache("LoginDate");
        // After a deletion, and for a key never saved, readObject gives null instead of throwing.
        assertNull(CDUtil.readObject("LoginDate"));
        assertNull(CDUtil.readObject("never-saved"));
    }
}
