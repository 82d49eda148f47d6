/*
 * Binds the single RadioButton with id radiobutton into a FilterBaseViewHolder's status field and
 * sets it back to null on unbind; unbinding twice throws IllegalStateException.
 */
package com.cynolor.app.store.entity.viewHolder.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FilterBaseViewHolder_ViewBinding implements Unbinder {

    private FilterBaseViewHolder target;

    @UiThread
    public FilterBaseViewHolder_ViewBinding(FilterBaseViewHolder target, View source) {
        this.target = target;

        // A layout lacking this id, or holding a non-RadioButton under it, makes construction
        // fail.
        target.status = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'status'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterBaseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status = null;
    }
}
