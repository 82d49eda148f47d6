/*
 * Masks phone-like numbers in text for display.
 */
package com.cynolor.app.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class PhoneUtils {

    /**
     * 处理电话号码
     */
    public static String getTelFormat(String tel) {
        // Each run of 11 digits keeps its first 3 and last 4 digits, so "13812345678" becomes
        // "138****5678". A longer run is matched in 11-digit pieces, and a null tel throws.
        Pattern p = Pattern.compile("\\d{11}");
        Matcher m = p.matcher(tel);
        while (m.find()) {
            String num = m.group();
            tel = tel.replace(num, num.substring(0, 3) + "****" + num.substring(7, num.length()));
        }
        return tel;
    }


    // 替换电话号码
    public static String getTelFormat2(String content) {
        // Null or blank input is returned unchanged.
        if (StringUtils.isNotBlank(content)) {
                content = StringUtils.isNumeric(content)
                        ? (content.length() >= 11 ? content.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                        : content.replaceAll("1[3|4|5|7|8][0-9]{9}", "**"))
                        : content.replaceAll("1[3|4|5|7|8][0-9]{9}", "**");
            // Runs after the phone masking: any 6 consecutive uppercase letters or digits become
            // "**", so "123456" becomes "**".
            content = content.replaceAll("[A-Z0-9]{6}", "**");
        }
        return content;
    }
}
