/*
 * Wires a GoodsDetailsTop2Fragment to views found under a source view and later tears that wiring
 * down. The constructor looks up each required view by id, stores it in the fragment's fields, and
 * for thirteen views attaches a click listener that calls a fragment method; each of those
 * thirteen views is also kept in a field of this binding. unbind is meant to run once, after the
 * constructor: it clears the fragment's view fields, then removes and drops the thirteen
 * listeners. A second unbind call fails because target is already null by then.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.GoodsDetailsTagTextView;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.tencent.smtt.sdk.WebView;

public class GoodsDetailsTop2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private GoodsDetailsTop2Fragment target;
    /**
     * This and the twelve fields below hold each view that got a click listener, so unbind can
     * remove the listener even for views the fragment keeps no field for, such as the coupon or
     * promotion layouts.
     */
    private View view7f0c03cc;
    private View view7f0c03ee;
    private View view7f0c037a;
    private View view7f0c035b;
    private View view7f0c03e8;
    private View view7f0c037e;
    private View view7f0c0411;
    private View view7f0c0402;
    private View view7f0c03fc;
    private View view7f0c03bf;
    private View view7f0c091d;
    private View view7f0c0b27;
    private View view7f0c037b;

    /**
     * Must run on the main thread, as marked. The final target parameter, not the field, is what
     * every listener below captures, so the listeners keep calling the fragment until unbind
     * detaches them.
     */
    @UiThread
    public GoodsDetailsTop2Fragment_ViewBinding(final GoodsDetailsTop2Fragment target, View source) {
        this.target = target;
        // Each findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // absent under source or the view has another class, so a layout lacking any of these ids
        // cannot be bound at all.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", UltraViewPager.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", GoodsDetailsTagTextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
        target.mTvRetainage = Utils.findRequiredViewAsType(source, R.id.tv_retainage, "field 'mTvRetainage'", TextView.class);
        target.mLayoutPresell = Utils.findRequiredViewAsType(source, R.id.layout_presell, "field 'mLayoutPresell'", LinearLayout.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mTvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mTvPromotion'", TextView.class);
        target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
        target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mLayoutServiceAdd = Utils.findRequiredViewAsType(source, R.id.layout_service_add, "field 'mLayoutServiceAdd'", LinearLayout.class);
        target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
        target.mTvPresent = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'mTvPresent'", TextView.class);
        target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
        // One lookup serves both a field and a click method, so the description names both;
        // castView then checks the type before the field is set.
        View view = Utils.findRequiredView(source, R.id.layout_nonsupport_addr, "field 'mLayoutNonsupportAddr' and method 'nonsupportAddr'");
        target.mLayoutNonsupportAddr = Utils.castView(view, R.id.layout_nonsupport_addr, "field 'mLayoutNonsupportAddr'", RelativeLayout.class);
        this.view7f0c03cc = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances: a click
        // disables it and posts the re-enable to the view's thread, so a second tap on any bound
        // view before that post runs is dropped and doClick is not called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nonsupportAddr();
            }
        });
        target.mTvNonsupportAddr = Utils.findRequiredViewAsType(source, R.id.tv_nonsupport_addr, "field 'mTvNonsupportAddr'", TextView.class);
        target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'mTvPostage'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.tv_to_receiver_add = Utils.findRequiredViewAsType(source, R.id.tv_receive_addr, "field 'tv_to_receiver_add'", TextView.class);
        target.tv_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_receive_fee, "field 'tv_receive_fee'", TextView.class);
        // No cast here: the field takes the view as a plain View, so any view class with this id
        // is accepted.
        View view2 = Utils.findRequiredView(source, R.id.layout_receive_addr, "field 'mLayoutReceiverAddr' and method 'onReceiveAddress'");
        target.mLayoutReceiverAddr = view2;
        this.view7f0c03ee = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReceiveAddress();
            }
        });
        target.llBoxCombo = Utils.findRequiredViewAsType(source, R.id.ll_box_combo, "field 'llBoxCombo'", LinearLayout.class);
        target.recBoxCombo = Utils.findRequiredViewAsType(source, R.id.rec_box_combo, "field 'recBoxCombo'", RecyclerView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        // Plain-View lookups like this one check only that the id exists, not the view's class.
        target.layout_eval_content = Utils.findRequiredView(source, R.id.layout_eval_content, "field 'layout_eval_content'");
        target.rv_evaluate_list = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rv_evaluate_list'", RecyclerView.class);
        target.layout_goods_info = Utils.findRequiredView(source, R.id.layout_goods_info, "field 'layout_goods_info'");
        target.layout_eval_list = Utils.findRequiredView(source, R.id.layout_eval_list, "field 'layout_eval_list'");
        // The freight layout is both a fragment field and a click target calling goLayoutFreight;
        // like the receive address layout it is stored as a plain View.
        View view3 = Utils.findRequiredView(source, R.id.layout_freight, "field 'mLayoutFreight' and method 'goLayoutFreight'");
        target.mLayoutFreight = view3;
        this.view7f0c037a = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLayoutFreight();
            }
        });
        target.mLayoutEvaluate = Utils.findRequiredView(source, R.id.layout_evaluate, "field 'mLayoutEvaluate'");
        target.layout_markup = Utils.findRequiredView(source, R.id.layout_markup, "field 'layout_markup'");
        // From here on the views are bound only for clicks; the fragment gets no field for them,
        // so the reference kept here is the only one this binding holds.
        View view4 = Utils.findRequiredView(source, R.id.layout_coupon, "method 'goCoupon'");
        view7f0c035b = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCoupon();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.layout_promotion, "method 'goPromotion'");
        view7f0c03e8 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPromotion();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.layout_full_reduced, "method 'goFullReduced'");
        view7f0c037e = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goFullReduced();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.layout_specification, "method 'goSpecification'");
        view7f0c0411 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSpecification();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.layout_service, "method 'goServiceLayout'");
        view7f0c0402 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goServiceLayout();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.layout_rule, "method 'goRuleLayout'");
        view7f0c03fc = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRuleLayout();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.layout_material, "method 'materialDown'");
        view7f0c03bf = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.materialDown();
            }
        });
        // Text views take clicks the same way as the layouts: tv_go_markup and
        // tv_user_evaluate_more are wired with the same debouncing listener.
        View view11 = Utils.findRequiredView(source, R.id.tv_go_markup, "method 'onClickMarkup'");
        view7f0c091d = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMarkup();
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.tv_user_evaluate_more, "method 'goEvaluateListMore'");
        view7f0c0b27 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goEvaluateListMore();
            }
        });
        // The freight calculator layout is the thirteenth and last click binding; its listener is
        // also the last one removed in unbind.
        View view13 = Utils.findRequiredView(source, R.id.layout_freight_calculator, "method 'goFreightCalculator'");
        view7f0c037b = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goFreightCalculator();
            }
        });
    }

    /**
     * Overrides must call this implementation, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsTop2Fragment target = this.target;
        // Fails on a second call, or any call after this.target was cleared, instead of repeating
        // the teardown.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fragment's fields, so even if a later step throws, a retried unbind
        // reports the bindings as already cleared.
        this.target = null;
        // Nulling each view field stops the fragment from holding these views after unbind; any
        // use of these fields afterwards meets null.
        target.mBanner = null;
        target.mTvName = null;
        target.mTvSubTitle = null;
        target.mTvCommission = null;
        target.mTvVipPrice = null;
        target.mTvPrice = null;
        target.mTvDeposit = null;
        target.mTvRetainage = null;
        target.mLayoutPresell = null;
        target.mTvCoupon = null;
        target.mTvPromotion = null;
        target.mTvSpecification = null;
        target.mLayoutNormal = null;
        target.mScrollView = null;
        target.mLayoutServiceAdd = null;
        target.mIvTag = null;
        target.mTvPresent = null;
        target.mRbEvaluate = null;
        target.mLayoutNonsupportAddr = null;
        target.mTvNonsupportAddr = null;
        target.mTvPostage = null;
        target.mWebview = null;
        target.tv_to_receiver_add = null;
        target.tv_receive_fee = null;
        target.mLayoutReceiverAddr = null;
        target.llBoxCombo = null;
        target.recBoxCombo = null;
        target.tvUnit = null;
        target.tv_market_price = null;
        target.layout_eval_content = null;
        target.rv_evaluate_list = null;
        target.layout_goods_info = null;
        target.layout_eval_list = null;
        target.mLayoutFreight = null;
        target.mLayoutEvaluate = null;
        target.layout_markup = null;
        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the fragment and a view that outlives this binding would otherwise
        // still call into it.
        this.view7f0c03cc.setOnClickListener(null);
        this.view7f0c03cc = null;
        this.view7f0c03ee.setOnClickListener(null);
        this.view7f0c03ee = null;
        this.view7f0c037a.setOnClickListener(null);
        this.view7f0c037a = null;
        this.view7f0c035b.setOnClickListener(null);
        this.view7f0c035b = null;
        this.view7f0c03e8.setOnClickListener(null);
        this.view7f0c03e8 = null;
        this.view7f0c037e.setOnClickListener(null);
        this.view7f0c037e = null;
        this.view7f0c0411.setOnClickListener(null);
        this.view7f0c0411 = null;
        this.view7f0c0402.setOnClickListener(null);
        this.view7f0c0402 = null;
        this.view7f0c03fc.setOnClickListener(null);
        this.view7f0c03fc = null;
        this.view7f0c03bf.setOnClickListener(null);
        this.view7f0c03bf = null;
        this.view7f0c091d.setOnClickListener(null);
        this.view7f0c091d = null;
        this.view7f0c0b27.setOnClickListener(null);
        this.view7f0c0b27 = null;
        // Last of the thirteen; every view field set in the constructor has been cleared by this
        // point, so the binding holds no views.
        this.view7f0c037b.setOnClickListener(null);
        this.view7f0c037b = null;
    }
}
