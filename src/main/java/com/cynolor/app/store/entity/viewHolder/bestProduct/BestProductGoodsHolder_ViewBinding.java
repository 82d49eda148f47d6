/*
 * Attaches a BestProductGoodsHolder's five view fields to views found by id in the item layout and
 * clears them on unbind. The field mIvCover maps to the iv_image id, so names on the two sides
 * need not match.
 */
package com.cynolor.app.store.entity.viewHolder.bestProduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BestProductGoodsHolder_ViewBinding implements Unbinder {
    private BestProductGoodsHolder target;

    @UiThread
    public BestProductGoodsHolder_ViewBinding(BestProductGoodsHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvCover'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvBxPrice = Utils.findRequiredViewAsType(source, R.id.tv_bx_price, "field 'mTvBxPrice'", TextView.class);
        target.mTvResalePrice = Utils.findRequiredViewAsType(source, R.id.tv_resale_price, "field 'mTvResalePrice'", TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestProductGoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.mIvCover = null;
        target.mTvTitle = null;
        target.mTvBxPrice = null;
        target.mTvResalePrice = null;
        target.mTvCommission = null;
    }
}
