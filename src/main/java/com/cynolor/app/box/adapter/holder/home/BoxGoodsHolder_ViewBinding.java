/*
 * Links BoxGoodsHolder's six view fields, including iv_add_cart, to views in the source view, and
 * clears them on unbind. findRequiredViewAsType throws when an id is missing or has the wrong view
 * type. A second unbind is rejected.
 */
package com.cynolor.app.box.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxGoodsHolder_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, and that null is what makes a repeated unbind fail.
     */
    private BoxGoodsHolder target;

    @UiThread
    public BoxGoodsHolder_ViewBinding(BoxGoodsHolder target, View source) {
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        // This holder needs iv_add_cart to be present in item_box_goods; without it, the lookup
        // throws.
        target.iv_add_cart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'iv_add_cart'", ImageView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxGoodsHolder target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_market_price = null;
        target.iv_add_cart = null;
        target.tv_tag = null;
    }
}
