/*
 * Shows one web page in a WebView for real-name authentication and watches its navigation. The
 * launch extras give the start URL and title, settings wires the JavaScript bridge and both
 * clients, then the page loads. When the page navigates on the start host to the certification
 * success path, the screen broadcasts the result, opens a normal web view with the token appended
 * and closes itself and the auth screen. File picks from the page go out as an image chooser
 * intent and the chosen URIs come back through onActivityResult to the pending callback.
 */
package com.cynolor.app.store.ui.common.webView.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.RealAuthBus;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AuthWebViewActivity extends BaseMVPActivity {
    /**
     * Request code under which take() starts the image chooser; onActivityResult matches on it.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    private WebView webView;
    private ProgressBar progress;
    private Uri imageUri;
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_auth;
    }


    /**
     * Started with request code 3 so the calling activity gets a result callback once this screen
     * closes.
     */
    public static void start(Activity context, String h5_title, String url) {
        Intent intent = new Intent(context, AuthWebViewActivity.class);
        intent.putExtra("BSNL_h5_url", url);
        intent.putExtra("BSNL_title", h5_title);
        context.startActivityForResult(intent, 3);
    }

    @Override
    protected void getIntent(Intent intent) {
        // Reads from the activity's own intent, not the parameter; an empty or missing title
        // leaves the layout's title in place.
        url = getIntent().getStringExtra("BSNL_h5_url");
        title = getIntent().getStringExtra("BSNL_title");
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.webView);
        progress = findViewById(R.id.progress);
        tv_title = findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_left_1);

        btn_back.setOnClickListener(v -> {
            onBackClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Settings come before loading so the bridge and clients already handle the first page.
        settings(webView);
        initWebView();
        //加载需要显示的网页
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    /**
     * With no page history left, the back press is routed through onKeyDown, whose back branch
     * never reads the event, so passing null is harmless there.
     */
    final void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);//参数随便填，实际没用到
        }
    }


    /**
     * The bar is hidden at 100 or more and network images are unblocked; for example 40 shows the
     * bar at 40, while 100 hides it.
     */
    protected void setProgressIndex(int newProgress) {
        if (progress != null) {
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
                webView.getSettings().setBlockNetworkImage(false);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even once webView is null, so the base class never
        // handles it; history goes back first and only an empty history calls exitComfirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();  //goBack()表示返回WebView的上一页面
                } else {
                    exitComfirm();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; all its work happens in the WebView and its clients.
        return null;
    }

    @Override
    protected void destory() {
        super.destory();
        if (webView != null) {
            // The clients are detached first so no callback reaches this activity while the view
            // is being torn down.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            // Clearing the field makes onKeyDown's null check skip the WebView after teardown and
            // guards against a second teardown.
            webView = null;
        }
    }


    private void settings(WebView web) {
        // Exposes this activity to page script under the name android; only methods marked
        // JavascriptInterface, here getClient, can be called.
        web.addJavascriptInterface(this, "android");
        web.setWebChromeClient(webChromeClient);
        web.setWebViewClient(webViewClient);
        //WebSettings是用来对WebView部件进行配置和管理的。
        WebSettings settings = web.getSettings();
        //设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each load goes to the network instead of the cache, so the page always reflects the
        // server's current state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
    }

    /**
     * Pending multi-URI callback from onShowFileChooser; it must be answered once, then cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;

    private void take() {
        // Asks for any openable image; the result returns under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
    }

    /**
     * Single-URI callback filled by the openFileChooser overloads and answered in
     * onActivityResult's older-platform branch.
     */
    private ValueCallback<Uri> mUploadMessage;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String url) {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String startUrl = AuthWebViewActivity.this.url;
            String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
            String targetHost = Uri.parse(url).getHost();
            if (targetHost != null && targetHost.equalsIgnoreCase(startHost)
                    && url.contains("/pagesMine/certification/success")) {
                // The result is posted before anything closes, so listeners hear it while the auth
                // screens still exist.
                RxBus.getDefault().post(new RealAuthBus(3));
                url = StringUtil.addUrlParam(url, "token", PersonInfoUtils.getToken());
                ArouterUtils.goWebView(context, getString(R.string.realname_auth), url, true, fromPage, false);
                finish();
                AppManager.getInstance().finishActivity(RealNameAuthActivity.class);
                // Returning true keeps this WebView from loading the success page itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            //不需要绑定按键事件
            builder.setCancelable(false);
            //禁止响应按back键的事件
            builder.create().show();
            // Confirming right away lets the page's script continue without waiting for the dialog
            // button, which has no listener.
            result.confirm();// 因为没有绑定事件，需要强行confirm,否则页面会变黑显示不了内容。
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title replaces the title passed in the intent.
            setMyTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgressIndex(newProgress);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            take();
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            take();
        }

        // For Android >= 5.0

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                // Answering an earlier pending request with null cancels it before the new
                // callback is stored.
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            take();
            // Returning true tells the WebView that this activity will answer the callback.
            return true;
        }

        protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            take();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessage == null)
                    return;
                Uri[] results;
                // A cancelled chooser or one with no intent answers the callback with null.
                if (intent == null || resultCode != RESULT_OK) {
                    // No returned data: nothing was chosen
                    results = null;
                } else {
                    Uri[] dataUris = null;
                    String dataString = intent.getDataString();

                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        dataUris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            dataUris[i] = item.getUri();
                        }
                    }

                    // A single data string wins over clip data; for example, three clip items with
                    // no data string give an array of three URIs, while a data string gives an
                    // array of one.
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        results = dataUris;
                    }

                }
                uploadMessage.onReceiveValue(results);
                uploadMessage = null;
            } else {
                if (null == mUploadMessage) {
                    return;
                }
                // Older platforms get one URI, or null on cancel.
                mUploadMessage.onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessage == null)
                    return;
                // The platform helper turns the result code and intent into the URI array, or
                // null.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            // Any request code other than the two file codes shows the upload failure toast.
            Toast.makeText(getBaseContext(), "Failed to Upload Image",
                    Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void getClient(String str) {
        // Called from page script through the android bridge, on a WebView thread rather than the
        // main thread; it only logs the string.
        Log.i("jsbridge", "html调用客户端:" + str);
    }
}
