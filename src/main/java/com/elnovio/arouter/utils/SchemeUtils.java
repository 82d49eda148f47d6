/*
 * Stateless helpers for URL strings. isValid asks the PackageManager whether any activity answers
 * an ACTION_VIEW intent for the URL. getUrl and getParameters split a URL at its first "?" into
 * the base and a Bundle of query pairs.
 */
package com.elnovio.arouter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * Scheme 跳转工具
 */

public class SchemeUtils {

    /**判断是否存在能处理该 scheme 的界面*/
    public static boolean  isValid(Context context,String url) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returns true when at least one activity matches the view intent for this URL, false when
        // the list is empty.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        if (!resolveInfoList.isEmpty()) {
            return true;
        }
        return false;


    }

    /**获取URL参数*/
    public static Bundle getParameters(String url) {

        // url must be non-null. Everything after the first "?" is parsed, so "a?x=1&y=2" gives
        // x→"1", y→"2". Values are stored without URL decoding.
        if (url.contains("?")) {
            String params = url.substring(url.indexOf("?") + 1);
            String[] split = params.split("&");
            Bundle bundle = null;
            if (split != null) {
                bundle = new Bundle();
                for (String param : split) {
                    if (param.contains("=")) {
                        // Pairs without a value are skipped. A value containing "=" is kept whole:
                        // "k=a=b" gives "a=b". When a key repeats, the last one wins.
                        String[] keyValue = param.split("=", 2);
                        if (keyValue.length >= 2 && keyValue[1].length() > 0) {
                            bundle.putString(keyValue[0], keyValue[1]);
                        }
                    }
                }
                // A "?" with no usable pairs yields an empty Bundle; only a URL without "?"
                // returns null.
                return bundle;
            }

        }
        return null;
    }

    public static String getUrl(String url) {

        if (url.contains("?")) {

            return url.substring(0,url.indexOf("?"));
        }

        return url;
    }
}
