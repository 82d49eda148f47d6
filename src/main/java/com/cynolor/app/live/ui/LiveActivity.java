/*
 * Hosts the live room list screen, reached through an ARouter path. It reuses the cart activity's
 * layout and fills that layout's fragment container with a HomeLiveListFragment, then sets a dark,
 * translucent status bar. It has no presenter and does nothing with its intent, data or listeners.
 */
package com.cynolor.app.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.live.ui.list.HomeLiveListFragment;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/bixuan/live")
public class LiveActivity extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        // The container check stops a second list fragment from being stacked when the activity is
        // recreated and the fragment manager has already restored the earlier one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_shopping_cart) == null) {
            HomeLiveListFragment fragment = new HomeLiveListFragment();
            Bundle bundle = new Bundle();
            // The fragment is marked visible from the start through the BSNL_is_visible argument.
            bundle.putBoolean("BSNL_is_visible", true);
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_shopping_cart, fragment);
            ft.show(fragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // but the transaction can then be lost on restore.
            ft.commitAllowingStateLoss();
        }
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initListener() {

    }
}
