/*
 * Connects each view field of FullPresentGoodsHolder to its view in the item layout, and clears
 * those fields again. The constructor looks up all thirteen ids in source through Butter Knife's
 * Utils, which fails with a message naming the field when a view is missing or has the wrong type.
 * unbind nulls the same thirteen fields and works only once, because it clears target first.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;

public class FullPresentGoodsHolder_ViewBinding implements Unbinder {

    private FullPresentGoodsHolder target;

    @UiThread
    public FullPresentGoodsHolder_ViewBinding(FullPresentGoodsHolder target, View source) {
        // The holder is kept so that unbind knows which fields to clear.
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        // The stepper has to be an AddSubUtils in the layout, or the typed lookup fails.
        target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
        target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
        target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
        target.layout_util = Utils.findRequiredView(source, R.id.layout_util, "field 'layout_util'");
        target.iv_util = Utils.findRequiredView(source, R.id.iv_util, "field 'iv_util'");

        target.layout_present = Utils.findRequiredView(source, R.id.layout_present, "field 'layout_present'");
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // initView gives this RecyclerView its layout manager and child adapter, so the lookup
        // must succeed for the nested list to work.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullPresentGoodsHolder target = this.target;
        // A second unbind call throws, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_title = null;
        target.iv_check = null;
        target.mAddSub = null;
        target.tv_price = null;
        target.v_mask = null;
        target.iv_no_goods = null;
        target.tv_util = null;
        target.layout_util = null;
        target.iv_util = null;
        target.layout_present = null;
        target.v_line = null;
        target.recyclerview = null;
    }
}
