/*
 * Classifies a url or path as video by comparing its lowercased extension with a fixed list.
 */
package com.cynolor.app.base.util;

import android.text.TextUtils;

import java.util.Locale;

public class FileTypeUtil {

    private static final String[] VIDEO_TYPES = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "m3u8", "mpeg", "mpg", "webm", "ts", "m4v"};

    /**
     * True when the url's file extension, ignoring any query or fragment, is a video one.
     */
    public static boolean isVideoFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('?');
        // The query is cut before the fragment, e.g. a.mp4?x=1#y becomes a.mp4.
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        // Locale.ROOT keeps lowercasing the same under every default locale, e.g. Turkish dotless
        // i.
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : VIDEO_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
