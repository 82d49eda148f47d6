/*
 * Ties the help-center view contract to BasePresenter without a model.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelpCenterContract;

public class HelpCenterPresenter extends BasePresenter<IHelpCenterContract.Model, IHelpCenterContract.View> implements IHelpCenterContract.Presenter {

    @Override
    protected IHelpCenterContract.Model createModel() {
        // createModel supplies null, so this class issues no requests through getModel().
        return null;
    }
}
