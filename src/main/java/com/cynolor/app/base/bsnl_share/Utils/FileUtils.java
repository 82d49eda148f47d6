package com.cynolor.app.base.bsnl_share.Utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the share module, by path; the File versions are those of
 * com.cynolor.app.base.util.FileUtils.
 */
public class FileUtils extends com.cynolor.app.base.util.FileUtils {

    /**
     * Deletes the folder at path with everything in it. True when nothing is left.
     */
    public static boolean deleteFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFolder(new File(path));
    }

    /**
     * Deletes the single file at path. True when it is gone.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
