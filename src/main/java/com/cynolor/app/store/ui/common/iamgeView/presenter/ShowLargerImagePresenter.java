/*
 * Presenter for the full-size image screen; it declares no actions of its own, and its model
 * factory returns null, so no model object is built here.
 */
package com.cynolor.app.store.ui.common.iamgeView.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.common.iamgeView.contract.IShowLargerImageContract;

public class ShowLargerImagePresenter extends BasePresenter<IShowLargerImageContract.Model, IShowLargerImageContract.View> implements IShowLargerImageContract.Presenter {

    @Override
    protected IShowLargerImageContract.Model createModel() {
        return null;
    }

}
