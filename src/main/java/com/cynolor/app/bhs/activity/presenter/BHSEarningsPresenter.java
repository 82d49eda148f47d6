/*
 * Binds the earnings contract's model and view types to the shared presenter base and declares no
 * request methods of its own.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.bhs.activity.contract.IBHSEarningsContract;
import com.cynolor.app.frame.mvp.BasePresenter;

public class BHSEarningsPresenter extends BasePresenter<IBHSEarningsContract.Model, IBHSEarningsContract.View> implements IBHSEarningsContract.Presenter {


    @Override
    protected IBHSEarningsContract.Model createModel() {
        return null;
    }
}
