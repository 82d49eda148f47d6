/*
 * Declares the page-transitions presenter on BasePresenter with the contract's Model and View
 * types, and adds no request methods of its own.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSPageTransitionsContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSPageTransitionsPresenter extends BasePresenter<IBHSPageTransitionsContract.Model, IBHSPageTransitionsContract.View> implements IBHSPageTransitionsContract.Presenter {

    @Override
    protected IBHSPageTransitionsContract.Model createModel() {
        return null;
    }
}
