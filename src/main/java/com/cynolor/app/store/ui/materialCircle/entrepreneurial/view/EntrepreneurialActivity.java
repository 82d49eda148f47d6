/*
 * Activity for the entrepreneurial material screen, opened through an ARouter route. It inflates
 * its layout and pairs itself with a new EntrepreneurialPresenter through BaseMVPActivity; its
 * data and listener hooks are empty.
 */
package com.cynolor.app.store.ui.materialCircle.entrepreneurial.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.store.ui.materialCircle.entrepreneurial.contract.IEntrepreneurialContract;
import com.cynolor.app.store.ui.materialCircle.entrepreneurial.presenter.EntrepreneurialPresenter;

/**
 * 创业素材
 */
@Route(path = "/bixuan/entrepreneurial")
public class EntrepreneurialActivity extends BaseMVPActivity<EntrepreneurialPresenter> implements IEntrepreneurialContract.View {

    /**
     * Each activity instance gets its own presenter from this hook.
     */
    @Override
    protected EntrepreneurialPresenter createPresenter() {
        return new EntrepreneurialPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrepreneurial;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
