/*
 * Ties the income-detail view contract to BasePresenter, with no model object behind it.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperIncomeDetailContract;

public class HelperIncomeDetailPresenter extends BasePresenter<IHelperIncomeDetailContract.Model, IHelperIncomeDetailContract.View> implements IHelperIncomeDetailContract.Presenter {

    @Override
    protected IHelperIncomeDetailContract.Model createModel() {
        // No model is built, so this class sends no requests through getModel().
        return null;
    }
}
