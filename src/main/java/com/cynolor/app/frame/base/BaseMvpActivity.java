/*
 * Base screen for the MVP pattern. A subclass supplies a layout id and a presenter. The shared
 * lifecycle binds views and attaches the presenter with this activity as its IView, then releases
 * both in onDestroy. Loading callbacks go to the inherited dialog methods, and errors become a
 * short toast.
 */
package com.cynolor.app.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreate sets the layout, binds the views, attaches the presenter and then runs getIntent,
 * initView, initListener and initData in that order.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements IView {

    /**
     * Null when createPresenter returns null. Both uses below check for that, so a screen without
     * a presenter still runs.
     */
    protected T mPresenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass that returns 0 from getLayoutId skips setContentView and must provide its
        // content some other way.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding comes after setContentView because ButterKnife can only find views that already
        // exist.
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is attached before the init hooks run, so initData may already call it
            // and have it reach this view.
            mPresenter.attachView(this);
        }
        getIntent(getIntent());
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected void getIntent(Intent intent) {
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void destory() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        destory();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference makes any later pass through this block skip unbind.
            unbinder = null;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg, boolean showErrorPage) {
        // A null or empty message shows no toast. showErrorPage is not read here, so a subclass
        // that wants an error page must override this method.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
