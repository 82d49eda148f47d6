/*
 * Formats dates for display. StrToDate reformats a date-time string into a dotted year.month.day
 * form. getDateToString labels a timestamp as 昨日, 今日 (or 下一场) or 明日 relative to the device clock,
 * by comparing the calendar year and the day-of-year as integers; other timestamps fall back to
 * month-day.
 */
package com.cynolor.app.base.util.bhs;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Expects yyyy-MM-dd HH:mm:ss input and returns yyyy.MM.dd, dropping the time of day; returns
     * an empty string when parsing fails.
     */
    public static String StrToDate(String upDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(upDate);
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy.MM.dd");
            upDate = formatter2.format(date);
            return upDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    //把时间戳转成 昨日/今日/明日 + 时间 的形式，其它日期显示月-日 时间
    public static String getDateToString(long milSecond, int state) {
        if (milSecond == 0) return "";
        Date myDate = new Date(milSecond);
        String result = "";
        String lastDateYear = new SimpleDateFormat("yyyy").format(myDate);
        int lastYear = Integer.valueOf(lastDateYear).intValue();
        // D is the day of the year, 1 to 365 or 366, so neighbouring days are found by integer
        // differences rather than millisecond gaps.
        String lastDateDay = new SimpleDateFormat("D").format(myDate);
        int lastDay = Integer.valueOf(lastDateDay).intValue();
        long currentMilSecond = System.currentTimeMillis();
        Date currentDate = new Date(currentMilSecond);
        String currentDateYear = new SimpleDateFormat("yyyy").format(currentDate);
        int currentYear = Integer.valueOf(currentDateYear);
        String currentDateDay = new SimpleDateFormat("D").format(currentDate);
        int currentDay = Integer.valueOf(currentDateDay).intValue();
        //若年份只差了1，且时间戳是12月31日、今天是1月1日，那就认为跨年了
        if (currentYear - lastYear == 1) {
            if (currentDay == 1) {
                int lastYearTotalDay = 365;
                // Leap rule: a year divisible by 4 and not by 100, or divisible by 400, has 366
                // days, so its last day is day 366.
                if ((lastYear % 400 == 0) || ((lastYear % 4) == 0 && (lastYear % 100) != 0)) {
                    lastYearTotalDay = 366;
                }
                if (lastDay == lastYearTotalDay) {
                    result = "昨日";
                }
            }
        } else if (currentYear - lastYear == -1) {
            if (lastDay == 1) {
                int currentYearTotalDay = 365;
                if ((currentYear % 400 == 0) || ((currentYear % 4) == 0 && (currentYear % 100) != 0)) {
                    currentYearTotalDay = 366;
                }
                if (currentDay == currentYearTotalDay) {
                    result = "明日";
                }
            }
        } else if (currentYear == lastYear) { //否则如果还是同一年
            // Positive means the timestamp is earlier. Example: today is day 40 and the timestamp
            // is day 39, giving 1, so the result is 昨日 followed by the timestamp's HH:mm.
            int intervalDay = currentDay - lastDay;
            if (intervalDay == 1) {
                result = "昨日";
            }
            if (intervalDay == 0) {
                // state matters only for a same-day timestamp; any positive value swaps 今日 for
                // 下一场.
                if (state > 0) {
                    result = "下一场";
                } else {
                    result = "今日";
                }
            }
            if (intervalDay == -1) {
                result = "明日";
            }
        }
        // Any other gap, such as two or more days, or years further apart, gets month-day plus
        // time with no label.
        if (TextUtils.isEmpty(result)) {
            result = new SimpleDateFormat("MM-dd HH:mm").format(myDate);
        } else {
            result += " " + new SimpleDateFormat("HH:mm").format(myDate);
        }
        return result;
    }
}
