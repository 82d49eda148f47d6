/*
 * Helps with sharing: checks by package name whether an app is installed, and downloads an image
 * from a URL to a local file. The download goes into the folder from ImageUtils.getTemporaryPath,
 * creating it if needed. Any failure deletes the partial file and returns null.
 */
package com.cynolor.app.base.util.share;

import android.content.Context;

import com.cynolor.app.base.util.AppUtils;
import com.cynolor.app.base.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareTools {

    public static boolean isAppAvilible(Context context, String packageName) {
        return AppUtils.checkHasInstalledApp(context, packageName);
    }

    /**
     * Downloads the image at url into the temporary image folder and returns the file, or null
     * when the download fails. Runs the network call on the calling thread.
     */
    public static File saveImageToSdCard(Context context, String url) {
        File dir = new File(ImageUtils.getTemporaryPath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name joins the current time with the URL's hash, so repeated downloads of the same
        // image get separate files.
        File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + Math.abs(url.hashCode()) + ".jpg");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // With 15 s connect and read timeouts, a stalled server ends in an exception and a
            // null result rather than an endless wait.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Both streams are closed before the file is returned, or before it is deleted in the
            // catch.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an error status thrown by getInputStream, removes the file
            // so no partial image stays behind.
            file.delete();
            return null;
        } finally {
            // The connection is released on both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
