/*
 * Declares the order-centre presenter on BasePresenter with the contract's Model and View types,
 * and adds no request methods of its own.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSOrderCentreContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSOrderCentrePresenter extends BasePresenter<IBHSOrderCentreContract.Model, IBHSOrderCentreContract.View> implements IBHSOrderCentreContract.Presenter {
    @Override
    protected IBHSOrderCentreContract.Model createModel() {
        return null;
    }
}
