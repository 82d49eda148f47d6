/*
 * Looks up each view of a subject goods row in the source view by id and stores it in the matching
 * holder field. unbind clears those fields and the holder reference.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

public class FullPresentSubjectGoodsHolder_ViewBinding implements Unbinder {

    private FullPresentSubjectGoodsHolder target;

    @UiThread
    public FullPresentSubjectGoodsHolder_ViewBinding(FullPresentSubjectGoodsHolder target, View source) {
        this.target = target;

        // Each lookup is required. A missing id throws at bind time with the field named, and so
        // does a view of the wrong class for the typed lookups, instead of leaving a null field.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
        target.tv_add = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.iv_hot = Utils.findRequiredView(source, R.id.iv_hot, "field 'iv_hot'");
        target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FullPresentSubjectGoodsHolder target = this.target;
        // A second unbind throws, because the first call nulls the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_title = null;
        target.tv_price = null;
        target.iv_no_goods = null;
        target.tv_add = null;
        target.iv_hot = null;
        target.v_mask = null;
    }
}
