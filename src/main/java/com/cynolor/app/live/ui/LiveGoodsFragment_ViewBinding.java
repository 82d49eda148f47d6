/*
 * Binds the fragment's two RecyclerView fields to the views with matching ids under the given root
 * view, and clears them again on unbind. Utils.findRequiredViewAsType fails at binding time if
 * either view is missing or is not a RecyclerView.
 */
package com.cynolor.app.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveGoodsFragment_ViewBinding implements Unbinder {
    private LiveGoodsFragment target;

    @UiThread
    public LiveGoodsFragment_ViewBinding(LiveGoodsFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerview_horizontal = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal, "field 'recyclerview_horizontal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsFragment target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.recyclerview_horizontal = null;
    }
}
