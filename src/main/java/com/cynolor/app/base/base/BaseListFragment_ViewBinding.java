/*
 * Finds the fragment's RecyclerView with id recyclerview inside the given view and stores it in
 * the fragment's field. unbind clears it and may run only once.
 */
package com.cynolor.app.base.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds the list of BaseListFragment; subclass bindings call it first through super.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    /**
     * There is no one-argument form here; the caller must pass the fragment's root view to search.
     */
    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
