/*
 * Binds the authorization-management contract's model and view types to the shared presenter base
 * and adds no request methods of its own.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSAuthorizationManagementContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSAuthorizationManagementPresenter extends BasePresenter<IBHSAuthorizationManagementContract.Model, IBHSAuthorizationManagementContract.View> implements IBHSAuthorizationManagementContract.Presenter {


    @Override
    protected IBHSAuthorizationManagementContract.Model createModel() {
        return null;
    }
}
