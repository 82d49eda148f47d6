/*
 * Hosts a web view in a lazily loaded fragment and fills it only through setContent. setContent
 * passes the string through StringUtil.getNewContent and loads it as UTF-8 HTML via
 * SensorsDataAutoTrackHelper, and scrollTop returns the page to its top. No presenter is created,
 * and the lazy-load, data and listener hooks do nothing.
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

public class GoodsDetailsBottomFragment extends BaseLayzyFragment {
    @BindView(R2.id.webview)
    CustWebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_bottom;
    }

    @Override
    protected void initView() {

        // With a plain WebViewClient set, links open inside this WebView rather than in an
        // external browser.
        mWebview.setWebViewClient(new WebViewClient() {

        });

    }

    public void scrollTop(){
        // Moves the view's scroll origin back to (0, 0) without reloading the content.
        mWebview.scrollTo(0,0);
    }

    public void setContent(String content) {
       // mWebview stays null until the view binding sets it, so calling setContent before then
       // throws NullPointerException.
       SensorsDataAutoTrackHelper.loadDataWithBaseURL(mWebview, null,StringUtil.getNewContent(content), "text/html", "utf-8", null);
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
