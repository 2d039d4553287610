package com.fenrator.hhh.dvplayer.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic with BigDecimal, rounded half up, e.g. scale("50", 2) gives "50.00".
 */
public class DoubleUtil {

    /**
     * The amount with scale decimals; null, empty or unreadable text counts as 0.
     */
    public static String scale(String value, int scale) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(value.trim());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * v1 / v2 with scale decimals, e.g. div(50, 10.0, 2) gives "5.00".
     */
    public static String div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
