/*
 * Hosts one HomeBoxFragment inside the container view under the box tab title. The incoming Intent
 * is ignored and no presenter is created. initData builds the fragment from the inherited fromPage
 * and firstSeat values, so these must already be set before initData runs.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.content.Intent;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;

@Deprecated
public class HomeBoxActivity extends BaseMVPActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_box;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.tab_box));
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeBoxFragment.newInstance(fromPage,firstSeat)).commitAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }
}
