/*
 * Hosts a Youzan web page in a YouzanBrowser and keeps the store login and the injected scripts in
 * step with it. The URL comes from the launching intent, with a fixed page as fallback. initData
 * loads the page and asks the presenter for that page's scripts at the same time. hideDom runs the
 * scripts after the list has arrived and no page load is running, and again each time a page
 * finishes. Login goes through the browser's auth event, which requests a token, syncs it into the
 * SDK and the browser, and caches it; a token from YZSdk's cache is synced at startup.
 */
package com.cynolor.app.youzhan.ui.act.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.youzhan.YZSdk;
import com.cynolor.app.youzhan.entity.YouZhanToken;
import com.cynolor.app.youzhan.ui.act.contract.IYouzhanContract;
import com.cynolor.app.youzhan.ui.act.presenter.YouzhanPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouzhanActivity extends BaseMVPActivity<YouzhanPresenter> implements IYouzhanContract.View {
    /**
     * Set by YouzhanActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.yzView)
    YouzanBrowser yzView;

    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, YouzhanActivity.class);
        intent.putExtra("BSNL_h5_url", url);
        context.startActivity(intent);
    }

    @Override
    protected YouzhanPresenter createPresenter() {
        return new YouzhanPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youzhan;
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_h5_url"))
            url = intent.getStringExtra("BSNL_h5_url");
        // Runs whether or not the extra was present, so a missing extra and an empty extra both
        // end on the default page.
        if (TextUtils.isEmpty(url))
            url = "https://h5.youzan.com/wscump/lottery/scene?alias=mc8byfe8&kdtId=43114779";
    }

    @Override
    public void initView() {
        super.initView();
        // The reload listener shows the loading callback and reruns initData, which reloads the
        // page, fetches the scripts again and repeats the point sync.
        loadService = LoadSir.getDefault().register(yzView, v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    /**
     * isWebviewLoading is true between onPageStarted and onPageFinished; isLoadJsSuccess holds the
     * flag from the last handleJs call.
     */
    private boolean isWebviewLoading, isLoadJsSuccess;
    private String[] js;

    /**
     * Needs the success flag and at least one script.
     */
    private boolean isLoadJsSuccess() {
        return isLoadJsSuccess && js != null && js.length > 0;
    }

    private void hideDom(String[] js) {
        // The guard reads the fields, not the parameter: until handleJs has stored a non-empty
        // list with a success flag, this shows the error callback and injects nothing.
        if (!isLoadJsSuccess()) {
            loadService.showCallback(ErrorCallback.class);//数据错误
            return;
        }
        if (loadService != null)
            loadService.showSuccess();
        if (js != null) {
            for (String s : js) {
                // Each script body is wrapped in an immediately invoked function and run through a
                // javascript: URL, one loadUrl per entry, in list order.
                yzView.loadUrl("javascript:(function() { " + s + "})()");
            }
        }
    }

    /**
     * Copies the three backend fields into the SDK's YouzanToken; a new object is built on every
     * call.
     */
    private YouzanToken getToken(YouZhanToken youzanToken) {
        YouzanToken token = new YouzanToken();
        token.setAccessToken(youzanToken.access_token);
        token.setCookieKey(youzanToken.cookie_key);
        token.setCookieValue(youzanToken.cookie_value);
        return token;
    }

    private void loginYouZhan() {
        // With no stored PersonInfo no token is requested; otherwise the request is made on the UI
        // thread via runOnUiThread.
        PersonInfo info = getPersonInfo();
        if (info != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getToken(info.uid, info.mobile);
                }
            });
    }

    @Override
    protected void initListener() {
        // A cached token is synced at once, without a network request.
        YouZhanToken youZhanToken = YZSdk.getCacheToken();
        if (youZhanToken != null) {
            syncToken(youZhanToken);
        }

        yzView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean success) {
                // Only events with success true start a token request.
                if (success) {
                    loginYouZhan();
                }
            }
        });

        yzView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView views, String s) {
                super.onReceivedTitle(views, s);
                // Guards against yzView having been set to null by the binding's unbind.
                if (yzView != null) {
                    setMyTitle(yzView.getTitle());
                }
            }
        });

        yzView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // handleJs reads this flag to hold back injection until onPageFinished when the
                // scripts arrive during a load.
                isWebviewLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadService != null)
                    loadService.showSuccess();
                isWebviewLoading = false;
                // Runs on every finished load, including later navigations, and uses the last
                // stored script list.
                hideDom(js);
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(url)) {
            // The page load and the script request run in parallel. If the scripts arrive during
            // the load, onPageFinished injects them. If the page finishes first, handleJs injects
            // them when they arrive.
            yzView.loadUrl(url);
            mPresenter.getJs(url);
        } else {
            if (loadService != null)
                loadService.showCallback(ErrorCallback.class);
        }

        PersonInfo personInfo = getPersonInfo();
        if (personInfo != null)
            mPresenter.syncPoint(personInfo.uid);
    }

    /**
     * The same backend token goes to the SDK and to this browser instance; getToken builds a
     * separate YouzanToken for each.
     */
    private void syncToken(YouZhanToken token) {
        YouzanSDK.sync(getApplicationContext(), getToken(token));
        if (yzView != null)
            yzView.sync(getToken(token));
    }

    @Override
    public void refreshToken(boolean isSuccess, YouZhanToken token) {
        if (isSuccess) {
            // A success with a null token skips syncing and caching but still runs the point sync
            // below.
            if (yzView != null && token != null) {
                syncToken(token);
                BsnlCacheSDK.put("tag_cacheyouzhan_token", token);
            }
            PersonInfo personInfo = getPersonInfo();
            if (personInfo != null && !TextUtils.isEmpty(personInfo.uid))
                mPresenter.syncPoint(personInfo.uid);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void handleJs(boolean isSuccess, String[] js) {
        // Read by isLoadJsSuccess(), in hideDom below and when a later page load finishes.
        isLoadJsSuccess = isSuccess;
        // A failure changes nothing else here; the presenter shows the error message.
        if (isSuccess) {
            if (js != null && js.length > 0) {
                this.js = js;
                // If a page is still loading, onPageFinished later calls hideDom with this stored
                // list.
                if (!isWebviewLoading)
                    hideDom(this.js);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * Sync results are ignored here; failures still reach showError through the presenter.
     */
    @Override
    public void snycPoint(boolean isSuccess) {

    }
}
