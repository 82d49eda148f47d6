/*
 * Fills TagHolder's tv_tag field from the row view with id tv_tag and clears it on unbind. A
 * second unbind throws IllegalStateException since target is then null.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class TagHolder_ViewBinding implements Unbinder {
    private TagHolder target;

    @UiThread
    public TagHolder_ViewBinding(TagHolder target, View source) {
        this.target = target;
        // Throws if the row lacks a TextView with this id.
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_tag = null;
    }
}
