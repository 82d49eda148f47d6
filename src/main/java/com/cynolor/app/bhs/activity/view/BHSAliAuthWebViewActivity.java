/*
 * Static helper that opens the app's web view screen through ArouterUtils, passing the given url
 * and title.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;

import com.cynolor.app.base.util.ArouterUtils;

public class BHSAliAuthWebViewActivity {

    public static void startBHS(Context context, String url, String title) {
        ArouterUtils.goToWebView(context,"",url, true, false, title, true, "", true);
    }
}
