/*
 * Sets LiveHotTabListFragment's recyclerview and refreshLayout fields to the views with matching
 * ids in the source view, and unbind sets both fields back to null.
 */
package com.cynolor.app.live.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class LiveHotTabListFragment_ViewBinding implements Unbinder {
    private LiveHotTabListFragment target;

    @UiThread
    public LiveHotTabListFragment_ViewBinding(LiveHotTabListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHotTabListFragment target = this.target;
        // Only one unbind is allowed. target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
