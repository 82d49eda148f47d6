/*
 * Hosts a single HomeMaterialFragment2 that fills the screen. initView builds the fragment with
 * "BSNL_is_visible" set to true, adds it to the fragment_shopping_cart container, commits, and
 * then styles the status bar. The activity has no presenter, intent handling, listeners or data
 * loading of its own.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/bixuan/material")
public class MaterialActivity extends BaseMVPActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        HomeMaterialFragment2 buyHelpHomeFragment = new HomeMaterialFragment2();
        Bundle b = new Bundle();
        b.putBoolean("BSNL_is_visible", true);
        buyHelpHomeFragment.setArguments(b);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_shopping_cart, buyHelpHomeFragment);
        ft.show(buyHelpHomeFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, though the transaction can then be lost if that state is restored.
        ft.commitAllowingStateLoss();
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this activity loads nothing itself.
        return null;
    }
}
