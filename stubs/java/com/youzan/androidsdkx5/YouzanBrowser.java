// Stand-in for the Youzan SDK's YouzanBrowser: an X5 WebView that puts the synced shop token's cookie on the pages it loads.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class YouzanBrowser extends WebView {

    private AbsAuthEvent authEvent;
    private YouzanToken token;
    private String lastUrl;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The event is kept for when a page asks for sign-in.
     */
    public void subscribe(AbsAuthEvent event) {
        // This stub only stores the event and never calls it, unlike the SDK, which calls it when
        // a shop page needs sign-in.
        this.authEvent = event;
    }

    public void sync(YouzanToken token) {
        this.token = token;
        setCookie(lastUrl);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            lastUrl = url;
            if (token == null) {
                token = YouzanSDK.getToken();
            }
            setCookie(url);
        }
        super.loadUrl(url);
    }

    private void setCookie(String url) {
        if (token == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(token.getCookieKey())) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(uri.getScheme() + "://" + uri.getHost(),
                token.getCookieKey() + "=" + token.getCookieValue());
    }
}
