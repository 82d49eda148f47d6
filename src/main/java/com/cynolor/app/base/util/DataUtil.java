package com.cynolor.app.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Methods taking "second" expect a Unix time in seconds, those taking
 * "millis" one in milliseconds.
 */
public class DataUtil {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static long getSecond(long millis) {
        return millis / 1000;
    }

    public static long getMill(long second) {
        return second * 1000;
    }

    /**
     * Current time in milliseconds.
     */
    public static long getToday() {
        return System.currentTimeMillis();
    }

    private static Calendar dayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * First instant (milliseconds) of the month offset months from this one: 0 this month, -1
     * last month.
     */
    public static long getMonthStart(int offset) {
        Calendar c = dayStart(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    public static long getMonthStart() {
        return getMonthStart(0);
    }

    public static long getThisMonthStart() {
        return getMonthStart(0);
    }

    /**
     * Last millisecond of the month offset months from this one.
     */
    public static long getMonthEnd(int offset) {
        Calendar c = dayStart(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset + 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getMonthEnd() {
        return getMonthEnd(0);
    }

    /**
     * First instant (milliseconds) of the year offset years from this one.
     */
    public static long getYearStart(int offset) {
        Calendar c = dayStart(Calendar.getInstance());
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.add(Calendar.YEAR, offset);
        return c.getTimeInMillis();
    }

    public static long getYearEnd(int offset) {
        Calendar c = dayStart(Calendar.getInstance());
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.add(Calendar.YEAR, offset + 1);
        return c.getTimeInMillis() - 1;
    }

    /**
     * Start (00:00:00) or end (23:59:59) in seconds of the day daysAgo days before today.
     */
    public static long getTodaySecond(int daysAgo, boolean start) {
        Calendar c = dayStart(Calendar.getInstance());
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        long second = c.getTimeInMillis() / 1000;
        return start ? second : second + 24 * 60 * 60 - 1;
    }

    /**
     * yyyy-MM-dd HH:mm from seconds.
     */
    public static String getSimpleTime(long second) {
        return format(second * 1000, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss from seconds.
     */
    public static String getSimpleFullTime(long second) {
        return format(second * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * MM月dd日 HH:mm from seconds.
     */
    public static String getSimpleFullTime2(long second) {
        return format(second * 1000, "MM月dd日 HH:mm");
    }

    /**
     * yyyy年MM月dd日 from seconds.
     */
    public static String getDateByCN(long second) {
        return format(second * 1000, "yyyy年MM月dd日");
    }

    /**
     * yyyy年MM月dd日 HH:mm from seconds.
     */
    public static String getDateByCN2(long second) {
        return format(second * 1000, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss from milliseconds.
     */
    public static String getDateByCN3(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm from seconds.
     */
    public static String getDateByCN6(long second) {
        return format(second * 1000, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy年MM月 from milliseconds.
     */
    public static String getDateByCNYYMM(long millis) {
        return format(millis, "yyyy年MM月");
    }

    /**
     * yyyy.MM.dd from seconds.
     */
    public static String getDateByEN(long second) {
        return format(second * 1000, "yyyy.MM.dd");
    }

    /**
     * yyyy-MM-dd from seconds.
     */
    public static String getDateByEN2(long second) {
        return format(second * 1000, "yyyy-MM-dd");
    }

    /**
     * yyyy.MM.dd from seconds.
     */
    public static String getDateByEN3(long second) {
        return format(second * 1000, "yyyy.MM.dd");
    }

    /**
     * yyyyMMdd from seconds.
     */
    public static String getDateByEN4(long second) {
        return format(second * 1000, "yyyyMMdd");
    }

    /**
     * yyyy.MM.dd from milliseconds.
     */
    public static String getDateBy4(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    /**
     * yyyy-MM-dd HH:mm from milliseconds.
     */
    public static String getDateBy6(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * MM月dd日 from milliseconds.
     */
    public static String getDateBy8(long millis) {
        return format(millis, "MM月dd日");
    }

    /**
     * Milliseconds in the given SimpleDateFormat pattern.
     */
    public static String getTimeStr(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /**
     * True when both texts are millisecond times on the same calendar day. Text that is not a
     * number gives false.
     */
    public static boolean isSameData(String millis1, String millis2) {
        try {
            return isSameDay(Long.parseLong(millis1.trim()), Long.parseLong(millis2.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole calendar days from the day of startMillis to the day of endMillis, e.g. yesterday to
     * today gives 1.
     */
    public static int getGapCount(long startMillis, long endMillis) {
        long start = dayStart(calendarOf(startMillis)).getTimeInMillis();
        long end = dayStart(calendarOf(endMillis)).getTimeInMillis();
        return (int) Math.round((end - start) / (24d * 60 * 60 * 1000));
    }

    private static Calendar calendarOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static String hms(long second) {
        if (second < 0) second = 0;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * Seconds as HH:mm:ss, hours not wrapped at 24, e.g. 3725 gives 01:02:05.
     */
    public static String getTimeShow(long second) {
        return hms(second);
    }

    public static String countDownHMS(long second) {
        return hms(second);
    }

    /**
     * A duration in milliseconds as HH:mm:ss.
     */
    public static String getHMS(long millis) {
        return hms(millis / 1000);
    }

    /**
     * Seconds as 29分59秒, with hours in front when there are any: 1小时05分00秒.
     */
    public static String countDown(int second) {
        if (second < 0) second = 0;
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int sec = second % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hour, minute, sec);
        }
        return String.format(Locale.CHINA, "%02d分%02d秒", minute, sec);
    }

    /**
     * A remaining time in milliseconds as HH:mm:ss, with the days in front when there are any:
     * 2天03:04:05.
     */
    public static String formatTime(long millis) {
        long second = Math.max(millis, 0) / 1000;
        long day = second / 86400;
        return day > 0 ? day + "天" + hms(second % 86400) : hms(second);
    }

    /**
     * A remaining time in milliseconds as 2天03时04分05秒, without the days when there are none.
     */
    public static String getTimeCountDown(long millis) {
        long second = Math.max(millis, 0) / 1000;
        long day = second / 86400;
        String time = String.format(Locale.CHINA, "%02d时%02d分%02d秒", second % 86400 / 3600, second % 3600 / 60, second % 60);
        return day > 0 ? day + "天" + time : time;
    }

    /**
     * Greeting for the current hour.
     */
    public static String getAskText() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好";
        } else if (hour < 9) {
            return "早上好";
        } else if (hour < 12) {
            return "上午好";
        } else if (hour < 14) {
            return "中午好";
        } else if (hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }
}
