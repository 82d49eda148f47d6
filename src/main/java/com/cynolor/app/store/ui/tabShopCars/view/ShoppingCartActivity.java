/*
 * Hosts the shopping cart as a standalone screen by placing one HomeShoppingCartFragment into the
 * fragment_shopping_cart container. The fragment is added in initView(), with a visibility
 * argument set first. The activity's own presenter, intent, listener and data hooks do no work.
 */
package com.cynolor.app.store.ui.tabShopCars.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.store.ui.tabShopCars.presenter.HomeShoppingcartPresenter;

public class ShoppingCartActivity extends BaseMVPActivity<HomeShoppingcartPresenter> {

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
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // this container, so adding another would stack a duplicate on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_shopping_cart) != null) {
            return;
        }
        HomeShoppingCartFragment homeShoppingCartFragment = new HomeShoppingCartFragment();
        Bundle bundle = new Bundle();
        // The argument is set before the add, so the fragment can read it when it is created.
        bundle.putBoolean("BSNL_is_visible", true);
        homeShoppingCartFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_shopping_cart, homeShoppingCartFragment);
        transaction.show(homeShoppingCartFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but in
        // that case the add can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
