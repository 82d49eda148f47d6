/*
 * Wires the divider and the three TextViews of a PayRecordHolder from the item view by id, and
 * nulls them on unbind so the holder no longer points at those views.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayRecordHolder_ViewBinding implements Unbinder {
    private PayRecordHolder target;

    @UiThread
    public PayRecordHolder_ViewBinding(PayRecordHolder target, View source) {
        this.target = target;

        // The divider field is typed as View, so it needs no cast, but the lookup still throws
        // when the id is missing from the layout.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRecordHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_line = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_price = null;
    }
}
