/*
 * Connects the three view fields of FullCutGoodsHolder to views found under the row's root view,
 * and clears them again on unbind. The constructor binds them once; unbind may run only once.
 */
package com.cynolor.app.store.ui.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FullCutGoodsHolder_ViewBinding implements Unbinder {
    private FullCutGoodsHolder target;

    @UiThread
    public FullCutGoodsHolder_ViewBinding(FullCutGoodsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type. The
        // quoted field name appears in that error message.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullCutGoodsHolder target = this.target;
        // target is set to null on the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.iv_image = null;
        target.tv_name = null;
        target.tv_vip_price = null;
    }
}
