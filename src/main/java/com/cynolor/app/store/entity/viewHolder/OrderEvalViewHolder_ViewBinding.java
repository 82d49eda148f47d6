/*
 * Looks up the evaluation row's SKU container and rating bar by id under the source view and
 * assigns them to the holder's fields; unbind clears both.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvalViewHolder_ViewBinding implements Unbinder {
    private OrderEvalViewHolder target;

    @UiThread
    public OrderEvalViewHolder_ViewBinding(OrderEvalViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the source view or has
        // another type, so the row layout must contain both.
        target.layout_sku_list = Utils.findRequiredViewAsType(source, R.id.layout_sku_list, "field 'layout_sku_list'", LinearLayout.class);
        target.rbar_star = Utils.findRequiredViewAsType(source, R.id.rbar_star, "field 'rbar_star'", MaterialRatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEvalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind throws IllegalStateException at the check
        // above.
        this.target = null;

        target.layout_sku_list = null;
        target.rbar_star = null;
    }
}
