package com.fenrator.hhh.dvplayer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimals: rounding to a number of places and division.
 */
public class DoubleUtil {

    /** The number in text rounded half-up to scale places ("12.345", 2 → "12.35"); "0.00..." if not a number. */
    public static String scale(String value, int scale) {
        BigDecimal v;
        try {
            v = new BigDecimal(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            v = BigDecimal.ZERO;
        }
        return v.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a / b rounded half-up to scale places, as text (100, 10.0, 2 → "10.00"). */
    public static String div(double a, double b, int scale) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
