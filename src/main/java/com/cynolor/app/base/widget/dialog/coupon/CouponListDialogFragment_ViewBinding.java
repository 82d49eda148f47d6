/*
 * Fills the six view fields of CouponListDialogFragment from a given root view and sets them back
 * to null on unbind. Each field is matched to a layout id, and one instance serves one target.
 */
package com.cynolor.app.base.widget.dialog.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CouponListDialogFragment_ViewBinding implements Unbinder {
    private CouponListDialogFragment target;

    @UiThread
    public CouponListDialogFragment_ViewBinding(CouponListDialogFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.btnNoCoupon = Utils.findRequiredViewAsType(source, R.id.btn_no_coupon, "field 'btnNoCoupon'", Button.class);
        target.btnSureUse = Utils.findRequiredViewAsType(source, R.id.btn_sure_use, "field 'btnSureUse'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListDialogFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.btnNoCoupon = null;
        target.btnSureUse = null;
    }
}
