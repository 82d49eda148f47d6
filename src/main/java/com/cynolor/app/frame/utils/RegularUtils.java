/*
 * Validates email addresses and mainland resident id numbers with fixed patterns. The id check
 * adds a birth date test through isDate and, for 18-character numbers, a weighted checksum over
 * the two tables.
 */
package com.cynolor.app.frame.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /**
     * Mainland resident id numbers: 15 digits, or 18 characters whose last one is the ISO 7064
     * check code of the first 17 digits. The birth date must be a real date.
     */
    public static boolean IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim();
        String birth;
        if (ID_CARD_15.matcher(id).matches()) {
            // In a 15-digit number, positions 6 to 11 hold a yyMMdd date, which is widened with
            // "19": 850315 becomes 19850315.
            birth = "19" + id.substring(6, 12);
        } else if (ID_CARD_18.matcher(id).matches()) {
            birth = id.substring(6, 14);
        } else {
            return false;
        }
        if (!isDate(birth)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight and the products are summed,
            // and sum mod 11 picks the expected last character. A sum of 123 gives 2, so the
            // number must end in X, in either case.
            return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
        }
        return true;
    }

    private static boolean isDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps set from rolling over. getActualMaximum then gives the month's length, 29
        // for February 2000 and 28 for February 1900, and the after test rejects any month later
        // than the current one.
        calendar.set(year, month - 1, 1);
        return day <= calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
                && !calendar.after(java.util.Calendar.getInstance());
    }
}
