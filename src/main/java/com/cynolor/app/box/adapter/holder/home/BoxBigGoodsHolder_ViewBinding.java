/*
 * Links BoxBigGoodsHolder's six view fields to views in the source view, and clears them again on
 * unbind. Each id is looked up with findRequiredViewAsType, which throws if the view is missing or
 * has the wrong type. unbind nulls every field and can succeed only once per binding object.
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

public class BoxBigGoodsHolder_ViewBinding implements Unbinder {
    /**
     * The target is non-null while bound. unbind sets it to null, and a second unbind detects that
     * null.
     */
    private BoxBigGoodsHolder target;

    @UiThread
    public BoxBigGoodsHolder_ViewBinding(BoxBigGoodsHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message if this lookup fails.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxBigGoodsHolder target = this.target;
        // A second unbind throws IllegalStateException instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_market_price = null;
        target.tv_subtitle = null;
        target.tv_tag = null;
    }
}
