/*
 * Binds the select-refund-type contract to BasePresenter and makes no requests of its own; its
 * model hook returns null.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.refunds.contract.ISelectRefundTypeContract;

public class SelectRefundTypePresenter extends BasePresenter<ISelectRefundTypeContract.Model, ISelectRefundTypeContract.View> implements ISelectRefundTypeContract.Presenter {
    @Override
    protected ISelectRefundTypeContract.Model createModel() {
        return null;
    }
}
