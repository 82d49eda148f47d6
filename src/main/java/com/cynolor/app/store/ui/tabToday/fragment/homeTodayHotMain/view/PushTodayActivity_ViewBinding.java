/*
 * Binds the push-today screen's title bar, countdown texts, list and refresh layout into the
 * activity's fields, and clears them in unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set. Each lookup fails
 * on a missing id or a view of the wrong class.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class PushTodayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set by the constructor and nulled by unbind.
     */
    private PushTodayActivity target;

    @UiThread
    public PushTodayActivity_ViewBinding(PushTodayActivity target) {
        // Searching from the decor view covers the whole window, including the layout set as
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushTodayActivity_ViewBinding(PushTodayActivity target, View source) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushTodayActivity target = this.target;
        // A second unbind on the same binder throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the activity's references to its view tree once those views
        // are no longer used.
        target.layoutTitle = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvNextTime = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
