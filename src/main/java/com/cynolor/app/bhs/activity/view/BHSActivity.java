/*
 * Screen that places a HomeUpgradeForRegionFragment inside the shopping cart layout's fragment
 * container and styles the status bar. It reads no intent extras, and its own listener and data
 * hooks are empty.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.store.ui.tabShopCars.presenter.HomeShoppingcartPresenter;
import com.cynolor.app.store.ui.tabUpgrade.fragment.view.HomeUpgradeForRegionFragment;
import com.jaeger.library.StatusBarUtil;

public class BHSActivity extends BaseMVPActivity<HomeShoppingcartPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected HomeShoppingcartPresenter createPresenter() {
        return new HomeShoppingcartPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {

    }
    @Override
    protected void initView() {
        super.initView();
        // Before the fragment is added, the BSNL_is_visible flag is set to true in its arguments
        // bundle.
        HomeUpgradeForRegionFragment homeUpgradeForRegionFragment = new HomeUpgradeForRegionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BSNL_is_visible", true);
        homeUpgradeForRegionFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_shopping_cart, homeUpgradeForRegionFragment);
        transaction.show(homeUpgradeForRegionFragment);
        // commitAllowingStateLoss lets the commit go through after the activity's state has been
        // saved instead of throwing, at the cost that the transaction can be lost when that state
        // is restored.
        transaction.commitAllowingStateLoss();
        // Dark status bar content first, then a fully transparent status bar (alpha 0) with no
        // view offset beneath it.
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(BHSActivity.this, 0, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
