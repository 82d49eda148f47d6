/*
 * Connects the seven views of an AddressListViewHolder to their layout ids and releases them. The
 * constructor looks up each id in the row view, checks its class and assigns the view to the
 * matching public field. unbind nulls the same fields so the holder no longer references the
 * views. The two run in that order, and unbind runs only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AddressListViewHolder_ViewBinding implements Unbinder {
    private AddressListViewHolder target;

    @UiThread
    public AddressListViewHolder_ViewBinding(AddressListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at construction if the id is missing or the view is not of the
        // requested class, so the row layout must contain all seven ids.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListViewHolder target = this.target;
        // A second call finds target null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here; a view added to one list must be
        // added to the other.
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_default = null;
        target.tv_edit = null;
        target.tvDel = null;
        target.contentRoot = null;
    }
}
