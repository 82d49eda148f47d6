/*
 * Implements the cash contract's view with HelperCashPresenter as its presenter type. Every
 * lifecycle hook and showCashInfo has an empty body, createPresenter returns null, and getLayoutId
 * returns 0.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Intent;

import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.store.entity.resp.helper.CashInfo;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashContract;
import com.cynolor.app.store.ui.helper.helpCenter.presenter.HelperCashPresenter;

@Deprecated
public class HelperCashActivity extends BaseMVPActivity<HelperCashPresenter> implements IHelperCashContract.View {
    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected HelperCashPresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void showCashInfo(CashInfo info) {

    }
}
