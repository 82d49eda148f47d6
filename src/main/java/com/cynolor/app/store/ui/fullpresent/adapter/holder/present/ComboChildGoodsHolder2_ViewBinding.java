/*
 * Connects each view field of ComboChildGoodsHolder2 to its view in the item layout, and clears
 * those fields again. The constructor looks up every id in source through Butter Knife's Utils,
 * which fails with a message naming the field when a view is missing or has the wrong type. unbind
 * nulls the same eight fields and works only once per binding.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

public class ComboChildGoodsHolder2_ViewBinding implements Unbinder {

    private ComboChildGoodsHolder2 target;

    @UiThread
    public ComboChildGoodsHolder2_ViewBinding(ComboChildGoodsHolder2 target, View source) {
        // The holder is kept so that unbind knows which fields to clear.
        this.target = target;

        // Plain View fields use findRequiredView, and typed fields use findRequiredViewAsType,
        // which also checks the class.
        target.layout_img = Utils.findRequiredView(source, R.id.layout_img, "field 'layout_img'");
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
        target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
        target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboChildGoodsHolder2 target = this.target;
        // The target is nulled just below, so a second unbind call throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_img = null;
        target.iv_img = null;
        target.tv_title = null;
        target.tv_price = null;
        target.v_mask = null;
        target.iv_no_goods = null;
        target.tv_util = null;
        target.tv_count = null;
    }
}
