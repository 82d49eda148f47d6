/*
 * Model for the authorization screen that fetches an activity by id and calls authCreate for a
 * platform on the BHS service, returning each Observable for the caller to subscribe to.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.ITBAuthorizationContract;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class TBAuthorizationModel extends BaseModel implements ITBAuthorizationContract.Model {
    @Override
    public Observable<BaseHttpResult<BHSTBActivity>> getTbActivity(String tbActiveId) {
        return RetrofitUtils.getBHSService().getTbActivity(tbActiveId);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> authCreate(String platform) {
        // platform is sent unchanged, and the result carries only a Boolean payload rather than an
        // entity.
        return RetrofitUtils.getBHSService().authCreate(platform);
    }
}
