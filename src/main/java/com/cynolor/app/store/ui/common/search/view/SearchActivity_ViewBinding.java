/*
 * Binds SearchActivity's view fields from a root view and wires three click targets to its
 * methods: cancel, delete history and clear text. Each lookup needs the id to exist, and typed
 * lookups also need the matching view class, so a layout change that breaks either fails here at
 * bind time. The three stored View fields hold the clickable views so that unbind can detach their
 * listeners. unbind nulls every bound field and may run only once.
 */
package com.cynolor.app.store.ui.common.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131495045;
    private View view2131493492;
    private View view2131493478;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // ll_edit is bound as a plain View, with no type check.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llEdit = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelSearch'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept so unbind can remove this click listener.
        view2131495045 = view;
        // DebouncingOnClickListener passes the click to cancelSearch through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteHistorySearch'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131493492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteHistorySearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'clearSearch'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131493478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", RecyclerView.class);
        target.flRecommend = Utils.findRequiredViewAsType(source, R.id.fl_recommend, "field 'flRecommend'", RecyclerView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'historyLayout'", LinearLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'searchList'", RecyclerView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ns_search, "field 'searchLayout'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.llEdit = null;
        target.tvCancel = null;
        target.ivDelete = null;
        target.iv_clear = null;
        target.flHistory = null;
        target.flRecommend = null;
        target.historyLayout = null;
        target.searchList = null;
        target.searchLayout = null;

        // Detaches the click listeners so the released views no longer call into the activity.
        view2131495045.setOnClickListener(null);
        view2131495045 = null;
        view2131493492.setOnClickListener(null);
        view2131493492 = null;
        view2131493478.setOnClickListener(null);
        view2131493478 = null;
    }
}
