/*
 * Binds CombinationSkuDialog's fields to views under a source view and routes clicks on the
 * confirm, close and bottom-panel views to the dialog's handler methods. References to those three
 * clicked views are kept so unbind can remove their listeners. unbind nulls every field and
 * listener and may run only once.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;
import com.hhl.library.FlowTagLayout;

public class CombinationSkuDialog_ViewBinding implements Unbinder {
    private CombinationSkuDialog target;

    /**
     * Kept only so unbind can detach the click listeners set below.
     */
    private View tvConfirmView;
    private View ivCloseView;
    private View layoutBottomView;

    @UiThread
    public CombinationSkuDialog_ViewBinding(CombinationSkuDialog target) {
        // Searches the dialog's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CombinationSkuDialog_ViewBinding(final CombinationSkuDialog target, View source) {
        this.target = target;

        View view;
        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowtag_sku_list, "field 'flowTagLayout'", FlowTagLayout.class);
        // Looked up once and cast, so the same view serves as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickConfirm'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        tvConfirmView = view;
        // The debouncing listener drops rapid repeat clicks, so confirm is not handled twice for
        // one tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickConfirm();
            }
        });
        target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
        target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
        target.tv_sku_info = Utils.findRequiredViewAsType(source, R.id.tv_sku_info, "field 'tv_sku_info'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_tag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tv_price_tag'", TextView.class);
        target.tv_purchase_limitation = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limitation, "field 'tv_purchase_limitation'", TextView.class);
        // The close view needs no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bottom, "method 'onClickBottom'");
        layoutBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBottom();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CombinationSkuDialog target = this.target;
        // A second unbind throws; the target is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowTagLayout = null;
        target.tv_confirm = null;
        target.mAddSub = null;
        target.mIvGoodsImage = null;
        target.tv_sku_info = null;
        target.tv_price = null;
        target.tv_price_tag = null;
        target.tv_purchase_limitation = null;

        // Removing the listeners stops these views from calling into the dialog after unbinding.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        layoutBottomView.setOnClickListener(null);
        layoutBottomView = null;
    }
}
