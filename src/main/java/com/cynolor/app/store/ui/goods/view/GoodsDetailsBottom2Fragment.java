/*
 * Shows HTML in a web view inside a lazily loaded fragment. setContent rewrites the string with
 * StringUtil.getNewContent and loads it through SensorsDataAutoTrackHelper. No presenter is
 * created, so the content only changes when a caller invokes setContent.
 */
package com.cynolor.app.store.ui.goods.view;

import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.page.CustWebView;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GoodsDetailsBottom2Fragment extends BaseLayzyFragment {
    @BindView(R2.id.webview)
    CustWebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_bottom;
    }

    @Override
    protected void initView() {

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebview.setWebViewClient(new WebViewClient() {

        });
    }

    public void setContent(String content) {
        // mWebview is null until the view binding sets it, so calling setContent earlier throws
        // NullPointerException.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL(mWebview, null, StringUtil.getNewContent(content), "text/html", "utf-8", null);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
