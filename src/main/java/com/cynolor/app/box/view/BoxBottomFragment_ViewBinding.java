/*
 * Binds BoxBottomFragment's view fields to views found under a root view and attaches debounced
 * click listeners that call the fragment's click methods. The constructor looks up every view as
 * required, so a missing id fails at bind time rather than on later use. Each view that has a
 * listener is also kept in a field here. unbind nulls the fragment's bound fields and detaches
 * those listeners, and it can succeed only once per instance.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxBottomFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeated unbind is detected.
     */
    private BoxBottomFragment target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View layoutAllPriceView;
    private View tvAddCartView;
    private View tvBuyView;
    private View ivAllCheckView;
    private View layoutShoppingCarView;
    private View tvDelView;
    private View tvAllCheckView;

    @UiThread
    public BoxBottomFragment_ViewBinding(final BoxBottomFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent, and also when
        // the view is not of the requested type.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.tv_box_count = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tv_box_count'", TextView.class);
        target.layout_no_buy = Utils.findRequiredView(source, R.id.layout_no_buy, "field 'layout_no_buy'");
        // Both layout_all_price and layout_shopping_car call onClickShoppingCar, which acts only
        // after setViewType has enabled cart clicks.
        View viewLayout_all_price = Utils.findRequiredView(source, R.id.layout_all_price, "field 'layout_all_price' and method 'onClickShoppingCar'");
        target.layout_all_price = viewLayout_all_price;
        layoutAllPriceView = viewLayout_all_price;
        // DebouncingOnClickListener ignores a click that comes right after another one handled by
        // any such listener, so a rapid double tap runs the handler once.
        viewLayout_all_price.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShoppingCar();
            }
        });


        target.layout_markup_price = Utils.findRequiredView(source, R.id.layout_markup_price, "field 'layout_markup_price'");
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_markup_price = Utils.findRequiredViewAsType(source, R.id.tv_markup_price, "field 'tv_markup_price'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        View viewTv_add_cart = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tv_add_cart' and method 'onClickAddCar'");
        target.tv_add_cart = Utils.castView(viewTv_add_cart, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
        tvAddCartView = viewTv_add_cart;
        viewTv_add_cart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddCar();
            }
        });


        View viewTv_buy = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClickBuy'");
        target.tv_buy = Utils.castView(viewTv_buy, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        tvBuyView = viewTv_buy;
        viewTv_buy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBuy();
            }
        });


        // The icon here and tv_all_check below both call onClickAllCheck, so tapping either one
        // toggles the selection.
        View viewIv_all_check = Utils.findRequiredView(source, R.id.iv_all_check, "field 'iv_all_check' and method 'onClickAllCheck'");
        target.iv_all_check = Utils.castView(viewIv_all_check, R.id.iv_all_check, "field 'iv_all_check'", ImageView.class);
        ivAllCheckView = viewIv_all_check;
        viewIv_all_check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAllCheck();
            }
        });


        target.layout_edit = Utils.findRequiredView(source, R.id.layout_edit, "field 'layout_edit'");
        View viewLayout_shopping_car = Utils.findRequiredView(source, R.id.layout_shopping_car, "field 'layout_shopping_car' and method 'onClickShoppingCar'");
        target.layout_shopping_car = viewLayout_shopping_car;
        layoutShoppingCarView = viewLayout_shopping_car;
        viewLayout_shopping_car.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShoppingCar();
            }
        });


        View viewTv_del = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClickDel'");
        target.tv_del = viewTv_del;
        tvDelView = viewTv_del;
        viewTv_del.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDel();
            }
        });


        target.tv_floor_price = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tv_floor_price'", TextView.class);

        // tv_all_check has a click method but no field in the fragment; only its view is kept, for
        // unbind.
        View viewTv_all_check = Utils.findRequiredView(source, R.id.tv_all_check, "method 'onClickAllCheck'");
        tvAllCheckView = viewTv_all_check;
        viewTv_all_check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAllCheck();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        BoxBottomFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of running again.
        this.target = null;

        target.tv_tips = null;
        target.layout_bottom = null;
        target.tv_box_count = null;
        target.layout_no_buy = null;
        target.layout_all_price = null;
        target.layout_markup_price = null;
        target.tv_price = null;
        target.tv_markup_price = null;
        target.tv_desc = null;
        target.tv_add_cart = null;
        target.tv_buy = null;
        target.iv_all_check = null;
        target.layout_edit = null;
        target.layout_shopping_car = null;
        target.tv_del = null;
        target.tv_floor_price = null;

        // Removing the listeners stops these views from keeping the fragment reachable through
        // target, which the anonymous listeners capture.
        layoutAllPriceView.setOnClickListener(null);
        layoutAllPriceView = null;

        tvAddCartView.setOnClickListener(null);
        tvAddCartView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        ivAllCheckView.setOnClickListener(null);
        ivAllCheckView = null;
        layoutShoppingCarView.setOnClickListener(null);
        layoutShoppingCarView = null;
        tvDelView.setOnClickListener(null);
        tvDelView = null;

        tvAllCheckView.setOnClickListener(null);
        tvAllCheckView = null;

    }
}
