/*
 * Wires a MaterialFragment's view fields to the views found under a source root and routes taps on
 * the search text to onClickSearch. unbind reverses this and may run only once. The constructor
 * must run before the fragment uses those fields, and after unbind they are null again.
 */
package com.cynolor.app.store.ui.tabFind.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class MaterialFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; unbind clears it, which makes a second unbind
     * throw.
     */
    private MaterialFragment target;

    /**
     * Kept so unbind can remove the click listener installed in the constructor.
     */
    private View tvSearch;

    @UiThread
    public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, using the quoted description in
        // the message, so a layout that drops one of these ids fails here at bind time.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ViewGroup.class);
        target.tabSub = Utils.findRequiredViewAsType(source, R.id.tab_sub, "field 'tabSub'", ViewGroup.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'",
                ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                PageSmartRefreshLayout2.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'",
                LinearLayout.class);
        target.layout_recyclerview = Utils.findRequiredView(source, R.id.layout_recyclerview, "field " +
                "'layout_recyclerview'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
        tvSearch = view;
        // The debouncing listener ignores a tap that follows another in quick succession, so a
        // double tap does not call onClickSearch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.tabSub = null;
        target.ivCategory = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.layoutTab = null;
        target.layout_recyclerview = null;

        // Removing the listener drops the reference the search view held to the fragment through
        // the anonymous listener.
        tvSearch.setOnClickListener(null);
        tvSearch = null;
    }
}
