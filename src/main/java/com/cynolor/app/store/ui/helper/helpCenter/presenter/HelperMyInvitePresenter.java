/*
 * Ties the my-invite view contract to BasePresenter without a model object.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperMyInviteContract;

public class HelperMyInvitePresenter extends BasePresenter<IHelperMyInviteContract.Model, IHelperMyInviteContract.View> implements IHelperMyInviteContract.Presenter {

    @Override
    protected IHelperMyInviteContract.Model createModel() {
        // createModel yields null, so getModel() has nothing to issue requests through.
        return null;
    }
}
