/*
 * Declares the withdrawal presenter on BasePresenter with the contract's Model and View types, and
 * adds no request methods of its own.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSWithdrawalContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSWithdrawalPresenter extends BasePresenter<IBHSWithdrawalContract.Model, IBHSWithdrawalContract.View> implements IBHSWithdrawalContract.Presenter {
    @Override
    protected IBHSWithdrawalContract.Model createModel() {
        return null;
    }
}
