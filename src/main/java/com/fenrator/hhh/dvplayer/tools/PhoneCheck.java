package com.fenrator.hhh.dvplayer.tools;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits, "1" then 3-9, e.g. 13812345678.
 */
public class PhoneCheck {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
