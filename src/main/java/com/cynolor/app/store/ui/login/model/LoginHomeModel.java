/*
 * Fetches the three document links for the login home screen from the account service. Each comes
 * back as an Observable of H5Url that runs only when subscribed.
 */
package com.cynolor.app.store.ui.login.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.login.contract.ILoginHomeContract;

import io.reactivex.Observable;

public class LoginHomeModel extends BaseModel implements ILoginHomeContract.Model {

    @Override
    public Observable<BaseHttpResult<H5Url>> getShare() {
        // Only this request passes a key to the service; the other two service calls take no
        // arguments.
        return RetrofitUtils.getAccountService().getShare("sharing_economy_agreement");
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getPrivacy() {
        return RetrofitUtils.getAccountService().getPrivacy();
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getAgreements() {
        return RetrofitUtils.getAccountService().getAgreements();
    }
}
