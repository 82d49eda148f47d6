/*
 * Binds and releases the two views of an AddressListDialogViewHolder. The constructor looks up
 * each view in the row and stores it on the holder's fields, and unbind clears those fields again.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AddressListDialogViewHolder_ViewBinding implements Unbinder {
    private AddressListDialogViewHolder target;

    @UiThread
    public AddressListDialogViewHolder_ViewBinding(AddressListDialogViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
        // another class.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'checkBox'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and then nulling the field makes a second unbind call throw
        // instead of clearing twice.
        AddressListDialogViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.checkBox = null;
    }
}
