/*
 * Wires GoodsDetails2Activity's fields to views found under a root view and sends clicks on nine
 * of them to the activity's handler methods, then undoes both in unbind. The constructor looks up
 * each view, casts it to the field's type and stores it on the activity. For each clickable view
 * it also keeps a private copy, so that unbind can detach the listener later. The activity's
 * layout must already be in place when this is constructed. unbind may run only once: it sets
 * target to null, and a second call throws.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.MutipleTouchViewPager;

public class GoodsDetails2Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set in the constructor, and unbind sets it to
     * null, which is how unbind detects that it has already run.
     */
    private GoodsDetails2Activity target;

    /**
     * Each of these nine fields holds a view that was given a click listener. They are kept here
     * because unbind must clear those listeners after it has already set the activity's own fields
     * to null.
     */
    private View mTvServiceView;
    private View mTvShoppingCartView;
    private View mTvAddCartView;
    private View mTvBuyView;
    private View mIvCollectView;
    private View mIvShareView;
    private View mParentView;
    private View mTvSubscribeView;
    private View mTvInventoryView;

    @UiThread
    public GoodsDetails2Activity_ViewBinding(GoodsDetails2Activity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window. Call this only after the content view is set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetails2Activity_ViewBinding(final GoodsDetails2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // if the view is not of the given class. The quoted text names the field in that message.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
        // Clickable views are first fetched without a type, so the same instance can be cast for
        // the field, remembered for unbind and given a listener.
        View tvServiceView = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'goService'");
        target.mTvService = Utils.castView(tvServiceView, R.id.tv_service, "field 'mTvService'", TextView.class);
        mTvServiceView = tvServiceView;
        // All DebouncingOnClickListener instances share one enabled flag. A tap on any of these
        // views is ignored until the main thread runs the re-enable post queued by the previous
        // tap, so a fast double tap calls goService once.
        tvServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor parameter, not this.target, so the
                // listener keeps a reference to the activity until unbind removes it.
                target.goService();
            }
        });
        View tvShoppingCartView = Utils.findRequiredView(source, R.id.tv_shopping_cart, "field 'mTvShoppingCart' and method 'goShoppingCart'");
        target.mTvShoppingCart = Utils.castView(tvShoppingCartView, R.id.tv_shopping_cart, "field 'mTvShoppingCart'", TextView.class);
        mTvShoppingCartView = tvShoppingCartView;
        tvShoppingCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShoppingCart();
            }
        });
        View tvAddCartView = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'goAddCart'");
        target.mTvAddCart = Utils.castView(tvAddCartView, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
        mTvAddCartView = tvAddCartView;
        tvAddCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddCart();
            }
        });
        View tvBuyView = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'goBuy'");
        target.mTvBuy = Utils.castView(tvBuyView, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        mTvBuyView = tvBuyView;
        tvBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBuy();
            }
        });
        View ivCollectView = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'goCollect'");
        target.mIvCollect = Utils.castView(ivCollectView, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        mIvCollectView = ivCollectView;
        ivCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCollect();
            }
        });
        View ivShareView = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'goShare'");
        target.mIvShare = Utils.castView(ivShareView, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        mIvShareView = ivShareView;
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShare();
            }
        });
        target.mTvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTvTotalPage'", TextView.class);
        target.mVpBrowse = Utils.findRequiredViewAsType(source, R.id.vp_browse, "field 'mVpBrowse'", MutipleTouchViewPager.class);
        // mParent is stored as a plain View with no cast, so any view type under R.id.parent
        // satisfies it. Tapping it calls finishParent.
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
        target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mLayoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'mLayoutTotal'", RelativeLayout.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvTotalVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_vip_price, "field 'mTvTotalVipPrice'", TextView.class);
        // Both bottom containers are bound as plain View with no type check, so any view class
        // with these ids is accepted.
        target.mBottomLayout = Utils.findRequiredView(source, R.id.cl_bottom, "field 'mBottomLayout'");
        target.layout_bottom_buy = Utils.findRequiredView(source, R.id.layout_bottom_buy, "field 'layout_bottom_buy'");
        View tvSubscribeView = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'goSubscribe'");
        target.mTvSubscribe = Utils.castView(tvSubscribeView, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
        mTvSubscribeView = tvSubscribeView;
        tvSubscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubscribe();
            }
        });
        View tvInventoryView = Utils.findRequiredView(source, R.id.tv_inventory, "field 'mTvInventory' and method 'goInventory'");
        target.mTvInventory = Utils.castView(tvInventoryView, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
        mTvInventoryView = tvInventoryView;
        tvInventoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goInventory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetails2Activity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the fields, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // After these assignments, any activity code that reads these fields gets null, so that
        // code must not run after unbind.
        target.mTablayout = null;
        target.mLayoutTitle = null;
        target.mTvService = null;
        target.mTvShoppingCart = null;
        target.mTvAddCart = null;
        target.mTvBuy = null;
        target.mIvCollect = null;
        target.mIvShare = null;
        target.mTvTotalPage = null;
        target.mVpBrowse = null;
        target.mParent = null;
        target.mTvSelect = null;
        target.mTvDown = null;
        target.mIvTop = null;
        target.mLayoutTotal = null;
        target.mTvTotalNum = null;
        target.mTvTotalPrice = null;
        target.mTvTotalVipPrice = null;
        target.mBottomLayout = null;
        target.layout_bottom_buy = null;
        target.mTvSubscribe = null;
        target.mTvInventory = null;

        // Removing each listener drops the anonymous class that captured the activity, so the view
        // tree no longer references it. The private copies are used here because the activity's
        // fields are already null.
        mTvServiceView.setOnClickListener(null);
        mTvServiceView = null;
        mTvShoppingCartView.setOnClickListener(null);
        mTvShoppingCartView = null;
        mTvAddCartView.setOnClickListener(null);
        mTvAddCartView = null;
        mTvBuyView.setOnClickListener(null);
        mTvBuyView = null;
        mIvCollectView.setOnClickListener(null);
        mIvCollectView = null;
        mIvShareView.setOnClickListener(null);
        mIvShareView = null;
        mParentView.setOnClickListener(null);
        mParentView = null;
        mTvSubscribeView.setOnClickListener(null);
        mTvSubscribeView = null;
        mTvInventoryView.setOnClickListener(null);
        mTvInventoryView = null;
    }
}
