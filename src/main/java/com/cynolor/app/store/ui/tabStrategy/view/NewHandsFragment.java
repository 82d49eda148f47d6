/*
 * Web view fragment that loads the URL given to newInstance, with hideToTop=true added, and keeps
 * the title hidden. onCreateView hands the stored URL to the parent's setData before the parent
 * builds the view, and flags the arguments with BSNL_is_jump_new_web. After initView creates a
 * ScrollUtils for the fragment's view, initListener attaches the web view to it. Going back uses
 * the hosting BaseMVPActivity's onBackPressed when the host is one.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.MyWebView;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;

public class NewHandsFragment extends WebViewFragment {
    public static final String URL = "url";
    private ScrollUtils scrollUtils;

    public static NewHandsFragment newInstance(String url) {
        NewHandsFragment fragment = new NewHandsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, StringUtil.addUrlParam(url, "hideToTop", "true"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Must run before super.onCreateView so the parent builds its view with this URL.
            setData("", getArguments().getString(URL),false,"",false);
            getArguments().putBoolean("BSNL_is_jump_new_web", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && webView != null) {
            // Scrolling down one pixel and back leaves the position unchanged but makes the web
            // view handle a scroll each time the page becomes visible.
            webView.scrollBy(0, 1);
            webView.scrollBy(0, -1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        scrollUtils = new ScrollUtils(getContext(), getView());
        setForceHideTitle();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Any exception here, including a web view that is not a MyWebView, is printed and
        // skipped, so the fragment still starts without the scroll handling.
        try {
            scrollUtils.setWebView((MyWebView) webView);
            scrollUtils.setShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void exitComfirm() {
        if (getActivity() instanceof BaseMVPActivity) {
            ((BaseMVPActivity) getActivity()).onBackPressed();
        } else {
            super.exitComfirm();
        }
    }
}
