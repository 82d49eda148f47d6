/*
 * Binds the func_list RecyclerView of a BxIconVH by id and nulls it on unbind. The lookup throws
 * if the view is missing or is not a RecyclerView, and a second unbind throws too.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxIconVH_ViewBinding implements Unbinder {
    private BxIconVH target;

    @UiThread
    public BxIconVH_ViewBinding(BxIconVH target, View source) {
        this.target = target;

        target.mFuncList = Utils.findRequiredViewAsType(source, R.id.func_list, "field 'mFuncList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BxIconVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFuncList = null;
    }
}
