/*
 * Assigns the tv_main text view of a BankListViewHolder from the row view at construction and
 * clears it again in unbind, which may run only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BankListViewHolder_ViewBinding implements Unbinder {
    private BankListViewHolder target;

    @UiThread
    public BankListViewHolder_ViewBinding(BankListViewHolder target, View source) {
        this.target = target;

        // Throws at construction if the row has no tv_main view or that view is not a TextView.
        target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is nulled before the field is cleared, a repeated unbind throws.
        this.target = null;

        target.tv_main = null;
    }
}
