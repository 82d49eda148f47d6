// Stand-in for Baichuan's AlibcTrade: a page given a WebView loads in it; a page for the Taobao app fails with "not installed" (there is no Taobao app).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static final int CODE_NOT_INSTALLED = -1;

    /**
     * This stub ignores showParams, taokeParams and trackParams. The Baichuan SDK uses them to
     * choose how the page opens and to attach affiliate and tracking ids.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
            Map<String, String> trackParams, final AlibcTradeCallback callback) {
        if (webView != null) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(url);
            return 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(CODE_NOT_INSTALLED, "未安装手机淘宝");
                }
            }
        });
        return CODE_NOT_INSTALLED;
    }
}
