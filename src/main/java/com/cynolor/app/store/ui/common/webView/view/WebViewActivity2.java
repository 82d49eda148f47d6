/*
 * Hosts WebViewFragment for a URL or for raw HTML, copying the launch extras unchanged into the
 * fragment's arguments and forwarding key presses to the fragment, so the fragment alone reads the
 * extras and handles the page.
 */
package com.cynolor.app.store.ui.common.webView.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;

public class WebViewActivity2 extends BaseMVPActivity {

    private WebViewFragment webViewFragment;

    public static void start(Context context, String title, String url, boolean isNeedH5Title, String fromPage, boolean isAuth) {
        // Defaults the bhs auth flag to false.
        start(context, title, url, isNeedH5Title, fromPage, isAuth, false);
    }

    public static void start(Context context, String title, String url, boolean isNeedH5Title, String fromPage, boolean isAuth, boolean isBhsAuth) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra("BSNL_h5_url", url);
        intent.putExtra("BSNL_title", title);
        // URL launches always turn the comfir flag off; only startHtml lets the caller set it.
        intent.putExtra("BSNL_comfir", false);
        intent.putExtra("BSNL_is_need_h5_title", isNeedH5Title);
        intent.putExtra("BSNL_from_page", fromPage);
        intent.putExtra("BSNL_is_auth", isAuth);
        intent.putExtra("BSNL_is_bhs_auth", isBhsAuth);
        context.startActivity(intent);
    }


    /**
     * Sends HTML instead of a URL; the title flag and auth flags are not put, so the fragment sees
     * them as absent.
     */
    public static void startHtml(Context context, String title, String html, boolean comfir, String fromPage) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra("BSNL_h5_html", html);
        intent.putExtra("BSNL_title", title);
        intent.putExtra("BSNL_comfir", comfir);
        intent.putExtra("BSNL_from_page", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        // The existing fragment is reused if initView runs again, and replace swaps out any
        // fragment already in the container.
        if (webViewFragment == null) {
            webViewFragment = new WebViewFragment();
        }
        // Every launch extra is handed over as is, so any new key set by start must also be read
        // in the fragment.
        webViewFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        ft.replace(R.id.fragment, webViewFragment);
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = false;
        // Keys go to the fragment only while its webView exists; when the fragment returns false,
        // or there is no webView, the base activity handles the key.
        if (webViewFragment != null && webViewFragment.webView != null) {
            isTrue = webViewFragment.onKeyDown(keyCode, event);
        }
        return isTrue ? isTrue : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
