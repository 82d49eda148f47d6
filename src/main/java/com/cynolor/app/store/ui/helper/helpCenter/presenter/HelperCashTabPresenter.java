/*
 * Ties the cash-tab view contract to BasePresenter with no model behind it.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashTabContract;

public class HelperCashTabPresenter extends BasePresenter<IHelperCashTabContract.Model, IHelperCashTabContract.View> implements IHelperCashTabContract.Presenter {

    @Override
    protected IHelperCashTabContract.Model createModel() {
        // A null model means nothing in this class calls getModel() for requests.
        return null;
    }
}
