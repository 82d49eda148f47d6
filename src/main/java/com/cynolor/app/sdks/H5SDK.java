package com.cynolor.app.sdks;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;

/**
 * Opens H5 pages in the app's web view.
 */
public class H5SDK {

    /**
     * Without a title the page's own title is shown.
     */
    public static void start(Context context, String title, String url, String fromPage) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewActivity.start(context, title, url, TextUtils.isEmpty(title), fromPage, false);
    }

    /**
     * The H5 service centre.
     */
    public static void startServer(Context context, String fromPage) {
        start(context, "", EnvConfig.H5.getServerCenter(), fromPage);
    }
}
