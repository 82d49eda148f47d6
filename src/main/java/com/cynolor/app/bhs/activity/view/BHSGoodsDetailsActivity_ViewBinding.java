/*
 * Fills a goods-details activity's view fields from its layout, attaches click handling, and tears
 * both down on unbind. The constructor resolves each view by resource id, fails if a required view
 * is missing or of the wrong type, and writes it into the activity. Eight clickable views, four
 * with activity fields and four without, all forward to the same onViewClicked(View), which
 * receives the clicked view and must tell them apart itself. Each clickable view is also held in a
 * private field so unbind can remove its listener. unbind then nulls every activity field and may
 * run only once.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSGoodsDetailsActivity_ViewBinding implements Unbinder {
    private BHSGoodsDetailsActivity target;

    /**
     * There is one reference per click source, kept only so unbind can call
     * setOnClickListener(null), including on views that have no matching activity field.
     */
    private View btnLeftClick;
    private View tvShareClick;
    private View tvBuyClick;
    private View tvLiveClick;
    private View layoutStoreClick;
    private View layoutCouponClick;
    private View layoutUpdateVipClick;
    private View tvHomeClick;

    @UiThread
    public BHSGoodsDetailsActivity_ViewBinding(BHSGoodsDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSGoodsDetailsActivity_ViewBinding(final BHSGoodsDetailsActivity target, View source) {
        // The anonymous listeners below capture the final parameter, not this field. Clearing the
        // field in unbind therefore does not disconnect them; only removing the listeners does.
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
        target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tvSubPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvMakeMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_make_money_desc, "field 'tvMakeMoneyDesc'", TextView.class);
        target.tvMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
        target.tvMakeMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_make_money_type, "field 'tvMakeMoneyType'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
        target.tvRecommendedReasons = Utils.findRequiredViewAsType(source, R.id.tv_recommended_reasons, "field 'tvRecommendedReasons'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", BHSGoodsDetailsTagTextView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SmartTabLayout.class);
        // findRequiredView throws when the id is not in the tree. The description string names the
        // expected field and method, so that error says what was missing.
        view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws, naming the field, if the
        // view is of another type.
        target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
        btnLeftClick = view;
        // DebouncingOnClickListener suppresses further clicks on any debounced view until it
        // re-enables itself on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; passing it on lets one handler serve every clickable
                // view in this binding.
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvAvgDesc = Utils.findRequiredViewAsType(source, R.id.tv_avg_desc, "field 'tvAvgDesc'", TextView.class);
        target.tvAvgLgst = Utils.findRequiredViewAsType(source, R.id.tv_avg_lgst, "field 'tvAvgLgst'", TextView.class);
        target.tvAvgServ = Utils.findRequiredViewAsType(source, R.id.tv_avg_serv, "field 'tvAvgServ'", TextView.class);
        target.tvAvgDescScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_desc_score, "field 'tvAvgDescScore'", TextView.class);
        target.tvAvgLgstScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_lgst_score, "field 'tvAvgLgstScore'", TextView.class);
        target.tvAvgServScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_serv_score, "field 'tvAvgServScore'", TextView.class);
        target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
        target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
        tvLiveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUnitDesc = Utils.findRequiredViewAsType(source, R.id.tv_unit_desc, "field 'tvUnitDesc'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BHSGoodsDetailsTagTextView.class);
        // Bound as a plain View with no type check, so the activity field can only rely on View
        // operations.
        target.layoutRule = Utils.findRequiredView(source, R.id.layout_rule, "field 'layoutRule'");
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvRuleInfo = Utils.findRequiredViewAsType(source, R.id.tv_rule_info, "field 'tvRuleInfo'", TextView.class);
        // No activity field receives this view, so the description mentions only the method, and
        // layoutStoreClick is its sole reference.
        view = Utils.findRequiredView(source, R.id.layout_store, "method 'onViewClicked'");
        layoutStoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onViewClicked'");
        layoutCouponClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_update_vip, "method 'onViewClicked'");
        layoutUpdateVipClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
        tvHomeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads and clears target first, so a second call sees null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        BHSGoodsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared here, so the activity stops holding its
        // layout views once unbound. A field added to the constructor needs a matching line here.
        target.banner = null;
        target.layoutImg = null;
        target.tvVipPrice = null;
        target.tvSubPrice = null;
        target.tvSales = null;
        target.tvMakeMoneyDesc = null;
        target.tvMakeMoney = null;
        target.tvMakeMoneyType = null;
        target.tvCouponPrice = null;
        target.tvCouponDate = null;
        target.tvRecommendedReasons = null;
        target.tvStoreName = null;
        target.tvStore = null;
        target.tablayout = null;
        target.btnLeft1 = null;
        target.layoutTitle = null;
        target.nsvContainer = null;
        target.tvShare = null;
        target.tvBuy = null;
        target.ivTop = null;
        target.tvAvgDesc = null;
        target.tvAvgLgst = null;
        target.tvAvgServ = null;
        target.tvAvgDescScore = null;
        target.tvAvgLgstScore = null;
        target.tvAvgServScore = null;
        target.tvBannerNum = null;
        target.tvLive = null;
        target.tvUnitDesc = null;
        target.tvName = null;
        target.layoutRule = null;
        target.tvRule = null;
        target.tvRuleInfo = null;

        // Listeners are detached through the saved click references, not through activity fields.
        // The store, coupon, VIP and home views have no activity field, and the others were
        // already nulled above.
        btnLeftClick.setOnClickListener(null);
        btnLeftClick = null;
        tvShareClick.setOnClickListener(null);
        tvShareClick = null;
        tvBuyClick.setOnClickListener(null);
        tvBuyClick = null;
        tvLiveClick.setOnClickListener(null);
        tvLiveClick = null;
        layoutStoreClick.setOnClickListener(null);
        layoutStoreClick = null;
        layoutCouponClick.setOnClickListener(null);
        layoutCouponClick = null;
        layoutUpdateVipClick.setOnClickListener(null);
        layoutUpdateVipClick = null;
        tvHomeClick.setOnClickListener(null);
        tvHomeClick = null;
    }
}
