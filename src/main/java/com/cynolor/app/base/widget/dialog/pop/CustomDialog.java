/*
 * Shows a full-screen popup dialog whose centre holds one of three contents, chosen by popType in
 * a DialogParameters object: a rounded image loaded through Glide (1), a web page in a rounded
 * WebView with progress bars and a retry panel (2), or a caller-supplied layout inflated from a
 * ViewStub (3). Both constructors store the parameters and run init, which sizes the backdrop to
 * the screen, applies colour and dimming, wires clicks and builds the chosen content. The Builder
 * fills a DialogParameters and hands that same object to the dialog. Clicks go through the inner
 * OnClickListener to the caller's listener and may dismiss. onDetachedFromWindow reports the dot
 * state, drops the listeners from the shared parameters and destroys any WebView.
 */
package com.cynolor.app.base.widget.dialog.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CustomDialog extends Dialog {
    /**
     * Holds the very object built by the Builder, not a copy, so the listener fields cleared in
     * onDetachedFromWindow are also cleared for that Builder's parameters.
     */
    private DialogParameters mParameters;
    private Context mContext;
    /**
     * These web-related views stay null unless popType is 2; setProgressIndex relies on that by
     * checking for null.
     */
    private ProgressBar mProgress;
    private ProgressBar mProgressLoading;
    private LinearLayout mFreshLy;
    private RelativeLayout mWebviewRl;
    private CircleWebview webView;
    /**
     * Reset in onPageStarted and read in onPageFinished to decide whether the retry panel appears.
     */
    private boolean isLoadFail;
    private final String APPCALL = "APPCALL";

    /**
     * Uses a fresh DialogParameters, so the defaults apply: an image popup with no URL, so no
     * image is loaded.
     */
    CustomDialog(Context context) {
        super(context, R.style.commonDialogStyle);
        mContext = context;
        mParameters = new DialogParameters();
        setContentView(R.layout.custom_dialog);
        init();
    }

    CustomDialog(Context context, DialogParameters dialog) {
        super(context, R.style.commonDialogStyle);
        this.mContext = context;
        mParameters = dialog;
        // setContentView must run before init, since init looks up every view in this layout.
        setContentView(R.layout.custom_dialog);
        init();
    }

    private void init() {
        LinearLayout mainLy = (LinearLayout) findViewById(R.id.custom_ly);
        ImageView closeIv = (ImageView) findViewById(R.id.close_iv);
        ImageView imgIv = (ImageView) findViewById(R.id.img_iv);
        ViewStub webViewVs = (ViewStub) findViewById(R.id.webview_vs);

        // The backdrop layout is stretched to the full screen size in pixels, so it covers the
        // window and receives the outside taps handled by OnClickListener.
        int width = DisplayUtils.getScreenWidth(mContext);
        int height = DisplayUtils.getScreenHeight(mContext);
        ViewGroup.LayoutParams mainLayoutParams = mainLy.getLayoutParams();
        mainLayoutParams.width = width;
        mainLayoutParams.height = height;
        mainLy.setLayoutParams(mainLayoutParams);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty backgroundColor must be a colour string such as #RRGGBB.
        if (!TextUtils.isEmpty(mParameters.getBackgroundColor())) {
            mainLy.setBackgroundColor(Color.parseColor(mParameters.getBackgroundColor()));
        }
        // CENTER is always OR'ed in, so the caller's gravity can only add flags; the default of 17
        // is Gravity.CENTER itself.
        mainLy.setGravity(Gravity.CENTER | mParameters.getGravity());
        // With a background colour, dimming comes from that colour's alpha instead of the window.
        // For example, aplha 0.5 gives 5 after the int cast, then 5 * 255 / 10 = 127. The window
        // dim is then set to zero so the two do not stack. The value is truncated to tenths, so
        // 0.55 also gives 127. Without a colour, aplha is used directly as the window dim amount.
        if (!TextUtils.isEmpty(mParameters.getBackgroundColor())) {
            int alpha = (int)(10 * mParameters.getAplha());
            mainLy.getBackground().setAlpha(alpha * 255 / 10);
            getWindow().setDimAmount(0.0f);
        } else {
            getWindow().setDimAmount(mParameters.getAplha());
        }
        // Backdrop taps are wired only for image and web popups, so for a custom layout (type 3)
        // isCancelOutside has no effect.
        if (mParameters.getPopType() == 1 || mParameters.getPopType() == 2) {
            mainLy.setOnClickListener(new OnClickListener());
        }
        closeIv.setVisibility(mParameters.isHideCloseBt() ? View.GONE : View.VISIBLE);
        // The close button gets the listener even when it is hidden.
        closeIv.setOnClickListener(new OnClickListener());
        if (mParameters.getPopType() == 1) {
            initImageView(width, imgIv);
        } else if (mParameters.getPopType() == 2) {
            imgIv.setVisibility(View.GONE);
            // Making the stub visible inflates its layout from XML, and this must happen before
            // initWebView looks up the WebView and progress views inside it.
            webViewVs.setVisibility(View.VISIBLE);
            initWebView(width);
        } else if (mParameters.getPopType() == 3) {
            imgIv.setVisibility(View.GONE);
            // A resource of 0 keeps the stub's layout from XML; any other id replaces it before
            // inflation.
            if (mParameters.getLayoutResource() != 0) {
                webViewVs.setLayoutResource(mParameters.getLayoutResource());
            }
            webViewVs.setVisibility(View.VISIBLE);
            initCustomView(width, webViewVs);
            // The custom-view listener only hears about a caller-supplied layout, and it receives
            // the resource id, not the inflated view.
            if (mParameters.getLayoutResource() != 0 && mParameters.getOnCustomViewListener() != null) {
                mParameters.getOnCustomViewListener().handle(webViewVs.getLayoutResource());
            }
        }
        // On creation the dot listener is told false, and only when isShowDot is set;
        // onDetachedFromWindow later reports true under the same condition.
        if (mParameters.getShowDotListener() != null) {
            if (mParameters.isShowDot()) {
                mParameters.getShowDotListener().show(false, mParameters);
            }
        }
    }

    /**
     * Sizes content by width ratio and aspect ratio, where aspectRatio is width divided by height.
     * With a 1080-pixel screen and the defaults 0.69 and 0.62, width = 745 and height = 745 / 0.62
     * ≈ 1201. A zero aspectRatio makes the division Infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    private void initCustomView(int width, ViewStub webViewVs) {
        ViewGroup.LayoutParams lp = webViewVs.getLayoutParams();
        lp.width = (int)(width * mParameters.getWidthRatio());
        lp.height = (int)(lp.width / mParameters.getAspectRatio());
        webViewVs.setLayoutParams(lp);
    }

    /**
     * Uses the same sizing as initCustomView, and the image itself is clickable. A null or empty
     * URL leaves the image unloaded.
     */
    private void initImageView(int width, ImageView imgIv) {
        ViewGroup.LayoutParams lp = imgIv.getLayoutParams();
        lp.width = (int)(width * mParameters.getWidthRatio());
        lp.height = (int)(lp.width / mParameters.getAspectRatio());
        imgIv.setLayoutParams(lp);
        imgIv.setOnClickListener(new OnClickListener());
        if (!TextUtils.isEmpty(mParameters.getUrl()))
            BsnlGlideUtil.loadRoundImage(mContext, imgIv, mParameters.getUrl(), mParameters.getRadius());
    }

    private void initWebView(int width) {
        mWebviewRl = (RelativeLayout) findViewById(R.id.webview_rl);
        webView = (CircleWebview) findViewById(R.id.webview);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mProgressLoading = (ProgressBar) findViewById(R.id.progress_loading);
        mFreshLy = (LinearLayout) findViewById(R.id.fresh_ly);
        // The retry panel hides itself and reloads the same URL; the WebViewClient shows it again
        // if the main frame fails once more.
        mFreshLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFreshLy.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.loadUrl(webView,mParameters.getUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        webView.setRadius(mParameters.getRadius());
        ViewGroup.LayoutParams lp = mWebviewRl.getLayoutParams();
        lp.width = (int)(width * mParameters.getWidthRatio());
        lp.height = (int)(lp.width / mParameters.getAspectRatio());
        mWebviewRl.setLayoutParams(lp);
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        webView.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WebSettings webSettings = webView.getSettings();
        //设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//加载自适应
        // With the app cache off and LOAD_NO_CACHE, each open fetches the page from the network.
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);   //允许使用本地储存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Clearing the flag at every start lets a reload after a failure succeed with the
                // retry panel kept hidden.
                isLoadFail = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failed subresources, so only a main-frame error
                // marks the whole page as failed.
                if (request.isForMainFrame()) isLoadFail = true;
            }

            // Runs after both successful and failed loads. It shows the retry panel only after a
            // main-frame error, and passing 100 hides both progress bars either way.
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (isLoadFail) mFreshLy.setVisibility(View.VISIBLE);
                setProgressIndex(100);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView webView, int newProgress) {// 载入进度改变而触发
                super.onProgressChanged(webView, newProgress);
                setProgressIndex(newProgress);
            }
        });
        if (!TextUtils.isEmpty(mParameters.getUrl()))
            SensorsDataAutoTrackHelper.loadUrl(webView, mParameters.getUrl());
    }

    /**
     * Acts only when the progress views exist, that is, for web popups. At 100 or more both bars
     * are hidden; below 100 the horizontal bar shows the value and the spinner is visible. The
     * else binds to the inner if, so a null mProgress skips everything.
     */
    protected void setProgressIndex(int progress) {
        if (mProgress != null)
            if (progress >= 100) {
                mProgress.setVisibility(View.GONE);
                if (mProgressLoading != null) {
                    mProgressLoading.setVisibility(View.GONE);
                }
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(progress);
                if (mProgressLoading != null) {
                    mProgressLoading.setVisibility(View.VISIBLE);
                }
            }
    }


    /**
     * Routes clicks from the image, close button and backdrop, calling the caller's listener first
     * with the clicked view so it can tell them apart by id. The image and close button then
     * always dismiss, while the backdrop dismisses only when isCancelOutside is true.
     */
    private class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (R.id.img_iv == v.getId()) {
                if (mParameters.getListener() != null) {
                    mParameters.getListener().onClick(v);
                }
                CustomDialog.this.dismiss();
            } else if (v.getId() == R.id.close_iv) {
                if (mParameters.getListener() != null) {
                    mParameters.getListener().onClick(v);
                }
                CustomDialog.this.dismiss();
            } else if (v.getId() == R.id.custom_ly) {
                if (mParameters.getListener() != null) {
                    mParameters.getListener().onClick(v);
                }
                if (mParameters.isCancelOutside())
                    CustomDialog.this.dismiss();
            }
            // Every click is reported to the analytics helper, including clicks on views with
            // other ids.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Each setter writes into build and returns this for chaining. setParamBuild swaps in a whole
     * object, and later setters then mutate that object.
     */
    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogParameters build = new DialogParameters();

        public Builder setParamBuild(DialogParameters build) {
            this.build = build;
            return this;
        }

        public Builder setHeight(float height) {
            build.setHeight(height);
            return this;
        }

        public Builder setWidth(float width) {
            build.setWidth(width);
            return this;
        }

        public Builder setAplha(float aplha) {
            build.setAplha(aplha);
            return this;
        }

        public Builder setGravity(int gravity) {
            build.setGravity(gravity);
            return this;
        }

        public Builder setRadius(int radius) {
            build.setRadius(radius);
            return this;
        }

        public Builder setShowDot(boolean showDot) {
            build.setShowDot(showDot);
            return this;
        }

        public Builder setClickOutsideIsCancel(boolean ccancelOutside) {
            build.setCancelOutside(ccancelOutside);
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            build.setBackgroundColor(backgroundColor);
            return this;
        }

        public Builder setPopType(int popType) {
            build.setPopType(popType);
            return this;
        }

        public Builder setUrl(String url) {
            build.setUrl(url);
            return this;
        }

        /**
         * The path is stored as routerName.
         */
        public Builder setPath(String path) {
            build.setRouterName(path);
            return this;
        }

        public Builder setTargetPath(String path) {
            build.setTargetPath(path);
            return this;
        }

        public Builder setHideCloseBt(boolean hideCloseBt) {
            build.setHideCloseBt(hideCloseBt);
            return this;
        }

        public Builder setLayoutResource(int res) {
            build.setLayoutResource(res);
            return this;
        }

        public Builder setOnCustomViewListener(OnCustomViewListener listener) {
            build.setOnCustomViewListener(listener);
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            build.setListener(listener);
            return this;
        }

        public Builder setShowDotListener(OnShowDotListener listener) {
            build.setShowDotListener(listener);
            return this;
        }

        /**
         * Passes build itself, so two dialogs created from one Builder share one parameter object
         * and its listeners.
         */
        public Dialog create() {
            return new CustomDialog(context, build);
        }
    }

    /**
     * Called with false at creation and with true on detach, in both cases only when isShowDot is
     * set, along with the dialog's parameters.
     */
    public interface OnShowDotListener {
        void show(boolean isShowDot, DialogParameters build);
    }

    /**
     * Runs when the dialog's window goes away. It reports the dot state, nulls the three listeners
     * on the shared parameters, then clears the cache and destroys the WebView. A dialog created
     * again from the same parameters therefore has no listeners unless they are set anew.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mParameters.getShowDotListener() != null) {
            if (mParameters.isShowDot()) {
                mParameters.getShowDotListener().show(mParameters.isShowDot(), mParameters);
            }
            mParameters.setShowDotListener(null);
        }
        if (mParameters.getOnCustomViewListener() != null) {
            mParameters.setOnCustomViewListener(null);
        }
        if (mParameters.getListener() != null) {
            mParameters.setListener(null);
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }



    /**
     * Receives the layout resource id for a type 3 popup with a non-zero layout, right after the
     * stub is inflated.
     */
    public interface OnCustomViewListener {
        void handle(int layoutResource);
    }
}
