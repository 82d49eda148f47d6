/*
 * Formats timestamps and dates as text with fixed patterns, all through format, in the default
 * locale and time zone. It also tells whether a timestamp falls on today.
 */
package com.cynolor.app.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps are in milliseconds. A null date formats as "".
 */
public class TimeUtils {

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // The same year and the same day of the year in the default time zone means today,
        // whatever the time of day.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static String timestamp2HourStr(long millis) {
        return format(new Date(millis), "HH:mm");
    }

    public static String timestamp2MDHM(long millis) {
        return format(new Date(millis), "MM-dd HH:mm");
    }

    public static String timestamp2FullStr(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    public static String date2Str(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String date2MouthStr(Date date) {
        return format(date, "yyyy-MM");
    }

    public static String date2FullStr(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter on each call means no formatter is shared between threads; HH is the
        // 24-hour clock.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
