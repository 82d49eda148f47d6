/*
 * Binds SearchResultActivity's view fields from a root view and wires four click targets:
 * iv_change to changeLayout, tv_select to onSelect, iv_back to backActivity, and iv_clear to
 * clearSearch. iv_back and iv_clear are looked up only for their clicks and are not stored on the
 * activity. The four stored View fields let unbind detach each listener. unbind nulls the ten
 * bound fields and may run only once.
 */
package com.cynolor.app.store.ui.common.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    private View view2131493385;
    private View view2131495289;
    private View view2131493403;
    private View view2131493478;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // The decor view is the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // ll_edit and layout_bottom are bound as plain Views, with no type check.
        target.llEdit = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'searchList'", RecyclerView.class);
        target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        target.mGoodsSmartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'mGoodsSmartlayout'", SmartTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'changeLayout'");
        target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
        view2131493385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeLayout();
            }
        });
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onSelect'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        view2131495289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelect();
            }
        });
        // Looked up only to attach the click; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backActivity'");
        view2131493403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backActivity();
            }
        });
        // The same id as SearchActivity's clear button, but here it triggers clearSearch only and
        // is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearSearch'");
        view2131493478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second call throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.llEdit = null;
        target.refreshLayout = null;
        target.searchList = null;
        target.layout_search = null;
        target.mGoodsSmartlayout = null;
        target.iv_change = null;
        target.layout_bottom = null;
        target.tv_select_count = null;
        target.tv_select = null;

        // Removes all four click listeners, including those on views not stored on the activity.
        view2131493385.setOnClickListener(null);
        view2131493385 = null;
        view2131495289.setOnClickListener(null);
        view2131495289 = null;
        view2131493403.setOnClickListener(null);
        view2131493403 = null;
        view2131493478.setOnClickListener(null);
        view2131493478 = null;
    }
}
