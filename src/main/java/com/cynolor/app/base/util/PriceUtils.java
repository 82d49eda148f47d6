package com.cynolor.app.base.util;

import java.math.BigDecimal;

/**
 * Formats money values to two decimals and compares decimal strings.
 */
public class PriceUtils {
    /**
     * double转字符串&BigDecimal
     */
    public static String formatBigDecimal(double value) {
        // Going through String.valueOf keeps the short decimal form, so 0.1 becomes "0.10" rather
        // than a long binary expansion.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        // ROUND_DOWN truncates toward zero: 3.456 gives "3.45" and -1.239 gives "-1.23".
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * float转字符串&BigDecimal
     */
    public static String formatBigDecimal(float value) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * String转字符串&BigDecimal
     */
    public static String formatBigDecimal(String value) {
        // A non-numeric string throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 取最小值
     */
    public static BigDecimal min(String val, String val2) {
        BigDecimal min = new BigDecimal(val);
        BigDecimal min2 = new BigDecimal(val2);
        // The comparison is by value, so "1.0" and "1.00" are equal, and the first one is
        // returned.
        return min.min(min2);
    }

    /**
     * 取最大值
     */
    public static BigDecimal max(String val, String val2) {
        BigDecimal max = new BigDecimal(val);
        BigDecimal max2 = new BigDecimal(val2);
        return max.max(max2);
    }
}
