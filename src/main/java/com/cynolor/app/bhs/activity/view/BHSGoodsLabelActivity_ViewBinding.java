/*
 * Writes the label activity's six layout views into its fields from a view tree and clears them on
 * unbind. There are no click bindings, so unbind only nulls fields. The one-argument constructor
 * uses the window's decor view as that tree.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSGoodsLabelActivity_ViewBinding implements Unbinder {
    private BHSGoodsLabelActivity target;

    @UiThread
    public BHSGoodsLabelActivity_ViewBinding(BHSGoodsLabelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSGoodsLabelActivity_ViewBinding(BHSGoodsLabelActivity target, View source) {
        this.target = target;

        // Bound as a plain View without a type check. The other views go through
        // findRequiredViewAsType, which casts them and fails on a wrong type.
        target.layout_banner = Utils.findRequiredView(source, R.id.layout_banner, "field 'layout_banner'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
        target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BHSGoodsLabelActivity target = this.target;
        // Reading and then clearing target makes a second unbind throw IllegalStateException
        // instead of succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_banner = null;
        target.banner = null;
        target.tvBannerNum = null;
        target.smartLayout = null;
        target.viewPager = null;
        target.layoutRoot = null;
    }
}
