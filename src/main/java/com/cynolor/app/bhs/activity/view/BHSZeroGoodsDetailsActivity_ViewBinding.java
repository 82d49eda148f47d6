/*
 * Binds twenty-eight views of a goods-details screen into fields of BHSZeroGoodsDetailsActivity
 * and later releases them. The constructor searches the given root view once per field and assigns
 * each field, and unbind nulls every one of them. Both methods cover the same set of fields, so a
 * field added to one must also be added to the other. Any id missing from the layout stops the
 * binding with an exception that names the field.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSZeroGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private BHSZeroGoodsDetailsActivity target;

    @UiThread
    public BHSZeroGoodsDetailsActivity_ViewBinding(BHSZeroGoodsDetailsActivity target) {
        // Uses the decor view as the root, which only finds these ids after the activity has
        // inflated its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSZeroGoodsDetailsActivity_ViewBinding(BHSZeroGoodsDetailsActivity target, View source) {
        this.target = target;

        // The custom types here, such as UltraViewPager, BHSGoodsDetailsTagTextView and
        // SmartTabLayout, must match the class in the layout exactly or be a superclass of it, or
        // the typed lookup fails.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
        target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BHSGoodsDetailsTagTextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tvSubPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
        target.layoutGoodsDetails = Utils.findRequiredViewAsType(source, R.id.layout_goods_details, "field 'layoutGoodsDetails'", LinearLayout.class);
        target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
        target.tvGoodsImg = Utils.findRequiredViewAsType(source, R.id.tv_goods_img, "field 'tvGoodsImg'", TextView.class);
        target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SmartTabLayout.class);
        target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
        // Here layout_title is cast to ConstraintLayout, while the zero-buy screen binds the same
        // id name as a RelativeLayout, so each activity depends on its own layout file.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        // This lookup has no type check, so layoutRule stays a plain View and any view class in
        // the layout is accepted for this id.
        target.layoutRule = Utils.findRequiredView(source, R.id.layout_rule, "field 'layoutRule'");
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvRuleInfo = Utils.findRequiredViewAsType(source, R.id.tv_rule_info, "field 'tvRuleInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BHSZeroGoodsDetailsActivity target = this.target;
        // Rejects a repeat call; the target is read into a local first so the check and the
        // clearing use the same reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each assignment below matches one lookup in the constructor, in the same order, so that
        // none of these views stays reachable from the activity after release.
        target.banner = null;
        target.tvBannerNum = null;
        target.tvName = null;
        target.tvVipPrice = null;
        target.tvSubPrice = null;
        target.tvSales = null;
        target.layoutPrice = null;
        target.tvCouponPrice = null;
        target.tvCouponDesc = null;
        target.layoutLeft = null;
        target.tvRight = null;
        target.layoutCoupon = null;
        target.layoutGoodsDetails = null;
        target.layoutStore = null;
        target.tvGoodsImg = null;
        target.layoutImg = null;
        target.nsvContainer = null;
        target.tablayout = null;
        target.btnLeft1 = null;
        target.layoutTitle = null;
        target.tvConfirm = null;
        target.layoutBottom = null;
        target.ivTop = null;
        target.tvLock = null;
        target.layoutRoot = null;
        target.layoutRule = null;
        target.tvRule = null;
        target.tvRuleInfo = null;
    }
}
