/*
 * Compares dotted version strings segment by segment as integers, so "1.10" is newer than "1.9";
 * compare is true only when the first version is strictly newer.
 */
package com.cynolor.app.base.util;

public class VersionCheckUtil {

    // 1.22.0<1.22.1
    public static boolean compare(String ver1, String ver2) {
        return compareVersion(ver1, ver2) > 0;
    }

    public static int compareVersion(String ver1, String ver2) {
        if (ver1.equals(ver2)) {
            return 0;
        }
        int result = 0;
        String[] array1 = ver1.split("\\.");
        String[] array2 = ver2.split("\\.");

        int index = Math.min(array1.length, array2.length);
        int diff = 0;
        // 逐段比较
        for (int i = 0; i < index; i++) {
            diff = Integer.parseInt(array1[i]) - Integer.parseInt(array2[i]);
            if (diff != 0) {
                break;
            }
        }

        result = diff;
        if (result != 0) {
            result = (result > 0) ? 1 : -1;
        } else if (array1.length > array2.length) {
            for (int i = index; i < array1.length; i++) {
                if (Integer.parseInt(array1[i]) > 0) {
                    result = 1;
                    break;
                }
            }
        } else if (array1.length < array2.length) {
            for (int i = index; i < array2.length; i++) {
                if (Integer.parseInt(array2[i]) > 0) {
                    result = -1;
                    break;
                }
            }
        } else {
            result = 0;
        }
        return result;
    }
}
