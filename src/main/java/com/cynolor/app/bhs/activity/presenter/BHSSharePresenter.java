/*
 * Declares the share presenter on BasePresenter with the contract's Model and View types, and adds
 * no request methods.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSShareContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSSharePresenter extends BasePresenter<IBHSShareContract.Model, IBHSShareContract.View> implements IBHSShareContract.Presenter {

    @Override
    protected IBHSShareContract.Model createModel() {
        return null;
    }
}
