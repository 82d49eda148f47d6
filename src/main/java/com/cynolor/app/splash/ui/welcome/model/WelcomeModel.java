/*
 * Supplies the welcome contract's three requests by delegating each one to the account service
 * obtained from RetrofitUtils.
 */
package com.cynolor.app.splash.ui.welcome.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.ui.welcome.contract.IWelcomeContract;
import com.cynolor.app.store.entity.resp.H5Url;

import io.reactivex.Observable;

/**
 * The same documents the login screen links to.
 */
public class WelcomeModel extends BaseModel implements IWelcomeContract.Model {

    @Override
    public Observable<BaseHttpResult<H5Url>> getAgreements() {
        return RetrofitUtils.getAccountService().getAgreements();
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getPrivacy() {
        return RetrofitUtils.getAccountService().getPrivacy();
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getShare() {
        // The share document is fetched with a fixed key, while the other two documents have
        // endpoints of their own.
        return RetrofitUtils.getAccountService().getShare("sharing_economy_agreement");
    }
}
