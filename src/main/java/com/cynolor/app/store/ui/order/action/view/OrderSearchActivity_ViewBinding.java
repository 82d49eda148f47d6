/*
 * Finds the order search screen's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on the clear, cancel and delete views to the activity's single onClick
 * method. The constructor does all lookups at once, and the library helpers fail if a required id
 * is absent. unbind reverses this: it nulls the activity's fields and detaches the three click
 * listeners. Each instance can be unbound only once.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a null target marks an instance whose bindings are already
     * cleared.
     */
    private OrderSearchActivity target;

    /**
     * These three views keep their own references because unbind must remove their listeners; the
     * cancel and delete views have no field on the activity at all.
     */
    private View ivClearView;
    private View tvCancelView;
    private View ivDeleteView;

    @UiThread
    public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
        this.target = target;

        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEdtSearch'", EditText.class);
        View view;
        // The clear view is both a field and a click source, so it is looked up once with a
        // description naming both uses and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        ivClearView = view;
        // All three listeners call the same target.onClick, so that method has to tell the views
        // apart by their ids; the debouncing base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
        target.mRvSearchhistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchhistory'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", BsnlRefreshLayout.class);
        target.mRefreshOrder = Utils.findRequiredViewAsType(source, R.id.refreshOrder, "field 'mRefreshOrder'", BsnlRefreshLayout.class);
        target.mNest = Utils.findRequiredViewAsType(source, R.id.ns_search_result_empty, "field 'mNest'", NestedScrollView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line_search_bottom, "field 'mLine'");
        // The local view variable is reused for each click-only view; it is stored in its own
        // field before being overwritten.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSearchActivity target = this.target;
        // Calling unbind a second time throws instead of silently running again over fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mIvClear = null;
        target.mLlHistory = null;
        target.mRvSearchhistory = null;
        target.mRefresh = null;
        target.mRefreshOrder = null;
        target.mNest = null;
        target.mRvList = null;
        target.mRvOrderList = null;
        target.mLine = null;

        // Removing each listener drops the anonymous listener's hold on the activity, since each
        // listener captures target.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
