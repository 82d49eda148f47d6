/*
 * Presenter for the entrepreneurial screen, typed through BasePresenter to the contract's Model
 * and View, with no operations of its own.
 */
package com.cynolor.app.store.ui.materialCircle.entrepreneurial.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.materialCircle.entrepreneurial.contract.IEntrepreneurialContract;

public class EntrepreneurialPresenter extends BasePresenter<IEntrepreneurialContract.Model, IEntrepreneurialContract.View> implements IEntrepreneurialContract.Presenter {

    public EntrepreneurialPresenter() {
    }

    /**
     * Returns no model instance, so this presenter has nothing to fetch data through.
     */
    @Override
    protected IEntrepreneurialContract.Model createModel() {
        return null;
    }
}
