package com.cynolor.app.base.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    /**
     * Value of the query parameter name in url, e.g. ("a?id=5&x=1", "id") gives "5". Gives "" when
     * the url or the parameter is missing.
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * Replaces the value of parameter name in url with value, e.g. ("a?from_type=1&b=2",
     * "from_type", "25") gives "a?from_type=25&b=2". A url without the parameter is returned as is.
     */
    public static String replaceAccessTReg(String url, String name, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        Matcher matcher = Pattern.compile("([?&]" + Pattern.quote(name) + "=)[^&#]*").matcher(url);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(1) + (value == null ? "" : value)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static class Md5 {

        /**
         * Request signature: the entries with non-empty values sorted by key, joined as
         * key=value with '&', then the lowercase hex MD5 of that text.
         */
        public static String getSign(Map<String, ?> params) {
            if (params == null) {
                return md5("");
            }
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                Object value = params.get(key);
                if (key == null || value == null || TextUtils.isEmpty(value.toString()) || "sign".equals(key)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key).append('=').append(value.toString());
            }
            return md5(sb.toString());
        }

        public static String md5(String text) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(text.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return sb.toString();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
