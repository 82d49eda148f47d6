/*
 * A base fragment that hosts a JS-bridged WebView and gives subclasses the same helpers as the
 * activity version. Lookups go through the fragment's root view, while window settings, storage
 * paths, UI-thread posting and finishing go through the host activity. initView finds the views
 * and calls initBaseWebView to configure WebSettings and the user agent. jsAppCall routes page
 * messages to the abstract __BSNLAPPLinkBridge__ and returns its result, and evaluateJs sends data
 * to the page on the UI thread. setProgressIndex unblocks network images at 100, and user info for
 * invite codes comes from PersonInfoUtils.
 */
package com.cynolor.app.base.base;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.apache.commons.lang3.StringEscapeUtils;

public abstract class BaseWebViewFragment<T extends BasePresenter> extends BaseLayzyFragment<T> {

    /**
     * Public, unlike in the activity version, so code outside the subclass can reach the bridge
     * view.
     */
    public BridgeWebView webView;
    protected ProgressBar progress;
    protected RelativeLayout layout_title;

    /**
     * This method does not call super. Subclasses overriding it must call it so that the views are
     * found and configured.
     */
    @CallSuper
    @Override
    protected void initView() {
        // Views come from the fragment's root view. Each field stays null when the layout lacks
        // that view.
        webView = getRootView().findViewById(R.id.webview);
        progress = getRootView().findViewById(R.id.progress);
        layout_title = getRootView().findViewById(R.id.layout_title);
        initBaseWebView();
    }

    protected void initBaseWebView() {
        // The window belongs to the host activity, so these soft-input and format settings affect
        // the whole activity. getActivity() must be non-null here, meaning the fragment must be
        // attached.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (webView == null) {
            return;
        }

        WebSettings websetting = webView.getSettings();
        try {
            String dua = websetting.getUserAgentString();
            LogSDK.d("default ua" + dua);
            // The version name is read through the fragment's context. If that throws, the catch
            // keeps the default user agent.
            dua = dua + "/biXuan_android_" + AppUtils.getVersionName(getContext());
            LogSDK.d("default ua by ++ " + dua);
            websetting.setUserAgentString(dua);
        } catch (Exception e) {
            e.printStackTrace();
        }

        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启数据库
        websetting.setDatabaseEnabled(true);
        websetting.setAppCacheEnabled(true);
        // Content always comes from the network, even though the app cache and its path are set
        // up.
        websetting.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // H5(APPcache)缓存路径
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        websetting.setAppCachePath(cacheDirPath);
        websetting.setDatabasePath(cacheDirPath);
        websetting
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        websetting.setSupportMultipleWindows(false);

        // 开启地理位置
        websetting.setGeolocationEnabled(true);
        websetting.setAppCacheMaxSize(Long.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 支持http,https混合内容
            websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Mode 0 is Context.MODE_PRIVATE, so the geolocation database stays private to the app.
        websetting
                .setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        websetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 加载完成前先不加载网络图片
        websetting.setBlockNetworkImage(true);
        websetting.setJavaScriptEnabled(true);
        websetting.setUseWideViewPort(true);
        websetting.setLoadWithOverviewMode(true);
        websetting.setAllowFileAccess(true);
        websetting.setDisplayZoomControls(false);
        websetting.setDefaultTextEncodingName("utf-8");
        websetting.setDomStorageEnabled(true);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    protected void share() {
        String title = webView.getTitle();
        // The URL serves as both the title and the link, and the lowercased page title, or "" when
        // the page has none, becomes the subhead. The launcher icon's resource ID, as a string, is
        // the image.
        share(webView.getUrl(), title == null ? "" : title.toLowerCase(), "" + R.mipmap.ic_launcher_n, webView.getUrl());
    }

    protected void share(String title, String subhead, String imgurl, String url) {
        ShareDialog.Builder(getContext())
                .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                .setLayoutData(new Share(title, subhead, imgurl, url))
                .show();
        // Only a url_type parameter equal to "type_38" sends a tracking event, and it is sent
        // after the dialog is shown.
        String type = StringUtil.getUrlParam(webView.getUrl(), "url_type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "type_38":
                    BxSensorsData.getBuilder().setEventKey("bx.38_gift.button.click")
                            .appendExtraProperties("title", "38礼包分享").track();
                    break;
            }
        }
    }

    protected String addInviteCode(String url) {
        // User info is read through PersonInfoUtils rather than a host method. The URL is
        // unchanged when no user info or invite code is present.
        PersonInfo personInfo = PersonInfoUtils.getPersonInfo();
        if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {
            url = StringUtil.addInviteCode(url, personInfo.invite_code);
        }
        return url;
    }

    /**
     * 处理 JS 桥接调用，返回值回传给 JS
     */
    public abstract String __BSNLAPPLinkBridge__(String data);

    protected ValueCallback<Uri> uploadMessage;
    protected static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * 设置加载进度
     */
    protected void setProgressIndex(int index) {
        if (progress == null) {
            return;
        }
        // Reaching 100 hides the bar and lifts the image block set in initBaseWebView. Lower
        // values show the bar with that progress.
        if (index >= 100) {
            progress.setVisibility(View.GONE);
            webView.getSettings().setBlockNetworkImage(false);
        } else {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(index);
        }
    }

    /**
     * 执行js
     */
    public void evaluateJs(final String data, final ValueCallback<String> respon) {
        // Without a web view, respon is never called.
        if (webView == null) {
            return;
        }
        // Posting through the host activity keeps the WebView call on the UI thread wherever
        // evaluateJs is called from. It requires the fragment to be attached.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.callHandler("__BSNLAPPCallHandler__", data, new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {
                        // The page's reply goes to respon unchanged. changeFormat can unwrap it.
                        respon.onReceiveValue(data);
                    }
                });
            }
        });

    }

    public void jsAppCall() {
        // The named handler and the default handler share one path into the abstract method, whose
        // returned string becomes the reply to the page.
        webView.registerHandler("__BSNLAPPLinkBridge__", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(__BSNLAPPLinkBridge__(data));
            }
        });

        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(__BSNLAPPLinkBridge__(data));
            }

        });
    }

    /**
     * 签到弹窗提示
     */
    protected void signInDialog(String title, String msg, String no, String is) {
        // Confirm only dismisses, since isDismiss returns true. Cancel finishes the host activity,
        // not just this fragment.
        CommonDialog dialog = new CommonDialog(getContext(), title, msg, no, is, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
            }

            @Override
            public boolean isDismiss() {
                return true;
            }

            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
        dialog.showDialog();
        // The agree button's background is applied after the dialog is shown.
        dialog.setAgreeBg(R.drawable.bg_dialog_agree_p_red);
    }

    protected String changeFormat(String result) {
        // Undoes Java-style escapes, then removes one surrounding pair of quotes. For example,
        // "[1,2]" with its outer quotes becomes [1,2], while text without both outer quotes is
        // only unescaped.
        String json = StringEscapeUtils.unescapeJava(result);
        if (json.startsWith("\"") && json.endsWith("\"")) {
            json = json.substring(1, json.length() - 1);
        }
        return json;
    }
}
