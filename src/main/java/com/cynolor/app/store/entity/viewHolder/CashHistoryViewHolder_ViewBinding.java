/*
 * Looks up the six text views of a CashHistoryViewHolder in the row view at construction, and
 * nulls them in unbind, after which the binding cannot be unbound again.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class CashHistoryViewHolder_ViewBinding implements Unbinder {
    private CashHistoryViewHolder target;

    @UiThread
    public CashHistoryViewHolder_ViewBinding(CashHistoryViewHolder target, View source) {
        this.target = target;

        // A missing id or a non-TextView match throws here, so the row layout must provide all six
        // views.
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tv_actual_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashHistoryViewHolder target = this.target;
        // target doubles as the unbound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order of these fields mirrors the constructor; keep the two lists in step when a
        // view is added or removed.
        target.tv_month = null;
        target.tv_status = null;
        target.tv_time = null;
        target.tv_amount = null;
        target.tv_fee = null;
        target.tv_actual_amount = null;
    }
}
