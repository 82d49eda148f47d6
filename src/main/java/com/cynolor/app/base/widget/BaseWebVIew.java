/*
 * A WebView whose constructors all apply the same settings: JavaScript and DOM storage on, pages
 * laid out at their viewport width and scaled to fit, pinch zoom allowed without on-screen zoom
 * buttons. bindView keeps a ProgressBar reference in a field.
 */
package com.cynolor.app.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class BaseWebVIew extends WebView {

    private ProgressBar progressBar;

    public void bindView(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public BaseWebVIew(Context context) {
        super(context);
        init();
    }

    public BaseWebVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This four-argument WebView constructor exists only from API level 21, hence the lint
     * suppression.
     */
    @SuppressLint("NewApi")
    public BaseWebVIew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public BaseWebVIew(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    private void init(){
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays a page out at its declared viewport
        // width and then scales it down to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
    }
}
