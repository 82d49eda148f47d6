/*
 * Binds GoodsDetailsActivity's fields to views under a root view and sends clicks on six of them
 * to its handler methods, reversing both in unbind. Unlike the GoodsDetails2Activity binding, the
 * title, cart and share entries are plain Views, and the buy and left-button targets are
 * LinearLayout containers. The text views near those containers are bound separately and get no
 * listeners. The layout must be set before construction, and unbind runs once; a repeat call
 * throws.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.MutipleTouchViewPager;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * The views that got a click listener, kept so unbind can detach them after it has set the
     * activity's fields to null.
     */
    private View mTvServiceView;
    private View mShoppingCartView;
    private View mParentView;
    private View mLayoutBtnLeftView;
    private View mLayoutBuyView;
    private View mIvShareView;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Searches the whole window through its decor view, so the content view must already be
        // set or the required lookups throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        // Bound without a type check, so any view class under R.id.layout_title is accepted.
        target.mLayoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        View tvServiceView = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'goService'");
        target.mTvService = Utils.castView(tvServiceView, R.id.tv_service, "field 'mTvService'", TextView.class);
        mTvServiceView = tvServiceView;
        tvServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goService();
            }
        });
        // The cart layout, not the tv_shopping_cart text, is the click target that calls
        // onClickShoppingCar. The shared debounce flag ignores the tap if any bound view was
        // tapped just before and the main thread has not yet re-enabled clicks.
        View shoppingCartView = Utils.findRequiredView(source, R.id.layout_shopping_cart, "field 'mShoppingCart' and method 'onClickShoppingCar'");
        target.mShoppingCart = shoppingCartView;
        mShoppingCartView = shoppingCartView;
        shoppingCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the captured constructor parameter, so the view holds the activity until
                // unbind clears this listener.
                target.onClickShoppingCar();
            }
        });
        target.mVpBrowse = Utils.findRequiredViewAsType(source, R.id.vp_browse, "field 'mVpBrowse'", MutipleTouchViewPager.class);
        View parentView = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'finishParent'");
        target.mParent = parentView;
        mParentView = parentView;
        parentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishParent();
            }
        });
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.mTvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTvTotalPage'", TextView.class);
        target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        // Bound without a listener; cart taps are handled by the listener on layout_shopping_cart.
        target.tv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tv_shopping_cart'", TextView.class);
        // The left-button container is cast to LinearLayout and gets the click. tv_btn_left and
        // tv_btn_left2 are bound just after it with no listeners.
        View layoutBtnLeftView = Utils.findRequiredView(source, R.id.layout_btn_left, "field 'mLayoutBtnLeft' and method 'onClickBtnLeft'");
        target.mLayoutBtnLeft = Utils.castView(layoutBtnLeftView, R.id.layout_btn_left, "field 'mLayoutBtnLeft'", LinearLayout.class);
        mLayoutBtnLeftView = layoutBtnLeftView;
        layoutBtnLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnLeft();
            }
        });
        target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
        target.tvBtnLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_left2, "field 'tvBtnLeft2'", TextView.class);
        // The buy container receives the goBuy click. mTvBuy, mTvBuyDesc and mTvSavePrice, bound
        // after it, have no listeners.
        View layoutBuyView = Utils.findRequiredView(source, R.id.layout_buy, "field 'mLayoutBuy' and method 'goBuy'");
        target.mLayoutBuy = Utils.castView(layoutBuyView, R.id.layout_buy, "field 'mLayoutBuy'", LinearLayout.class);
        mLayoutBuyView = layoutBuyView;
        layoutBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBuy();
            }
        });
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mTvBuyDesc = Utils.findRequiredViewAsType(source, R.id.tv_buy_desc, "field 'mTvBuyDesc'", TextView.class);
        target.mTvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'mTvSavePrice'", TextView.class);
        target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
        target.layout_cart_num = Utils.findRequiredView(source, R.id.layout_cart_num, "field 'layout_cart_num'");
        View ivShareView = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
        target.ivShare = ivShareView;
        mIvShareView = ivShareView;
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // Throws if unbind already ran, because target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's bound fields read null, so no activity code may touch them
        // after unbind.
        target.mTablayout = null;
        target.mLayoutTitle = null;
        target.mTvService = null;
        target.mShoppingCart = null;
        target.mVpBrowse = null;
        target.mParent = null;
        target.mTvSelect = null;
        target.mTvTotalPage = null;
        target.mTvDown = null;
        target.mIvTop = null;
        target.tv_shopping_cart = null;
        target.mLayoutBtnLeft = null;
        target.tvBtnLeft = null;
        target.tvBtnLeft2 = null;
        target.mLayoutBuy = null;
        target.mTvBuy = null;
        target.mTvBuyDesc = null;
        target.mTvSavePrice = null;
        target.mTvCartNum = null;
        target.layout_cart_num = null;
        target.ivShare = null;

        // Detaching each listener releases the anonymous class that captured the activity. The
        // private copies are needed because the activity's fields were just set to null.
        mTvServiceView.setOnClickListener(null);
        mTvServiceView = null;
        mShoppingCartView.setOnClickListener(null);
        mShoppingCartView = null;
        mParentView.setOnClickListener(null);
        mParentView = null;
        mLayoutBtnLeftView.setOnClickListener(null);
        mLayoutBtnLeftView = null;
        mLayoutBuyView.setOnClickListener(null);
        mLayoutBuyView = null;
        mIvShareView.setOnClickListener(null);
        mIvShareView = null;
    }
}
