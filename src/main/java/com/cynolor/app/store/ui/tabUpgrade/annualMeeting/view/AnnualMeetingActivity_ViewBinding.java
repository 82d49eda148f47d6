/*
 * Binds the recycler view and refresh layout fields of AnnualMeetingActivity to their view ids,
 * and clears them again on unbind.
 */
package com.cynolor.app.store.ui.tabUpgrade.annualMeeting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class AnnualMeetingActivity_ViewBinding implements Unbinder {
    private AnnualMeetingActivity target;

    @UiThread
    public AnnualMeetingActivity_ViewBinding(AnnualMeetingActivity target) {
        // Uses the window's decor view as the root in which both ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnualMeetingActivity_ViewBinding(AnnualMeetingActivity target, View source) {
        this.target = target;

        // Fails at once if a required view is missing or has the wrong type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AnnualMeetingActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
