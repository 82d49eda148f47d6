/*
 * Looks up each view the hot-today fragment uses inside a given root view, stores it in the
 * fragment's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once, so the layout passed as source must contain all listed ids. A missing id, or a view of the
 * wrong class, makes the lookup fail instead of leaving a null field. The binder's only state is
 * the fragment, and unbind may run once per binder instance.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;

public class HomeTodayHotMainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. The constructor sets it and unbind resets it to null, which
     * is how a second unbind is detected.
     */
    private HomeTodayHotMainFragment target;

    /**
     * Must run on the main thread because it reads the view tree. The source is the root view that
     * holds the fragment's layout.
     */
    @UiThread
    public HomeTodayHotMainFragment_ViewBinding(HomeTodayHotMainFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call finds the view by id and casts it to the given class.
        // The quoted text only names the field in the error raised when the view is absent or of
        // another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.mFuncList = Utils.findRequiredViewAsType(source, R.id.func_list, "field 'mFuncList'", RecyclerView.class);
        target.mAdsList = Utils.findRequiredViewAsType(source, R.id.ads_list, "field 'mAdsList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
        target.rvExamineGoods = Utils.findRequiredViewAsType(source, R.id.rv_examine_goods, "field 'rvExamineGoods'", RecyclerView.class);
        target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", AppBarLayout.class);
        target.imgNewUser = Utils.findRequiredViewAsType(source, R.id.img_new_user, "field 'imgNewUser'", ImageView.class);
        target.ivAdNew1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_new1, "field 'ivAdNew1'", ImageView.class);
        target.ivAdNew2 = Utils.findRequiredViewAsType(source, R.id.iv_ad_new2, "field 'ivAdNew2'", ImageView.class);
        target.ivAdNew3 = Utils.findRequiredViewAsType(source, R.id.iv_ad_new3, "field 'ivAdNew3'", ImageView.class);
        target.ivBannerBackground = Utils.findRequiredViewAsType(source, R.id.iv_banner_background, "field 'ivBannerBackground'", ImageView.class);
        target.ivFunctionBackground = Utils.findRequiredViewAsType(source, R.id.iv_function_background, "field 'ivFunctionBackground'", ImageView.class);
        // The two container layouts are bound as plain View, so any layout class works for these
        // ids.
        target.layoutExamineGoods = Utils.findRequiredView(source, R.id.layout_examine_goods, "field 'layoutExamineGoods'");
        target.layoutShopList = Utils.findRequiredView(source, R.id.layout_shop_list,"field 'layoutShopList'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTodayHotMainFragment target = this.target;
        // Calling unbind twice on the same binder throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the fragment's references to the old view tree, so those views
        // can be collected while the fragment itself lives on.
        target.banner = null;
        target.tabLayout = null;
        target.mFuncList = null;
        target.mAdsList = null;
        target.refreshLayout = null;
        target.shopList = null;
        target.rvExamineGoods = null;
        target.layoutAppBar = null;
        target.imgNewUser = null;
        target.ivAdNew1 = null;
        target.ivAdNew2 = null;
        target.ivAdNew3 = null;
        target.ivBannerBackground = null;
        target.ivFunctionBackground = null;
        target.layoutExamineGoods = null;
        target.layoutShopList = null;
    }
}
