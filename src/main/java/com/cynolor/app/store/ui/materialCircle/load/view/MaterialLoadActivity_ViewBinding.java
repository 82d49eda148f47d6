/*
 * Binds MaterialLoadActivity's three view fields to views found by id under a layout root, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * Unbind may run only once, because it clears its own target reference before releasing the
 * fields.
 */
package com.cynolor.app.store.ui.materialCircle.load.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialLoadActivity_ViewBinding implements Unbinder {
    private MaterialLoadActivity target;

    @UiThread
    public MaterialLoadActivity_ViewBinding(MaterialLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialLoadActivity_ViewBinding(MaterialLoadActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the error names
        // the quoted field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view references lets the activity drop its views after unbind.
        target.recyclerView = null;
        target.tvSelect = null;
        target.tvLoad = null;
    }
}
