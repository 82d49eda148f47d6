// Stand-in for the X5 SDK's WebChromeClient: page-title callback of an X5 WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
