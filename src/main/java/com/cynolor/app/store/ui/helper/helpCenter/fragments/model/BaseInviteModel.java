/*
 * Backs the invite screen with three remote calls. Two of them go through CommissionRetrofitUtils'
 * service: the invite list and per-user statistics. The third, a virtual-mobile lookup, goes
 * through RetrofitUtils' store service. Each method returns the service Observable unchanged for
 * BaseInvitePresenter to schedule and subscribe to.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.resp.helper.InviteDetailCount;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseInviteContract;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class BaseInviteModel extends BaseModel implements IBaseInviteContract.Model {

    @Override
    public Observable<BaseHttpResult<InviteDetailCount>> getInviteList(Map<String, Object> params) {
        // The map becomes a RequestBody here, whereas getPersonData below expects the caller to
        // have already built the body.
        RequestBody body = RequestBodyUtils.change(params);
        return CommissionRetrofitUtils.getService().getInviteList(body);
    }

    @Override
    public Observable<BaseHttpResult<Map<String, String>>> getPersonData(RequestBody body) {
        return CommissionRetrofitUtils.getService().getBxfansStatistics(body);
    }

    @Override
    public Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId) {
        // Both ids go to the store service as given, with no conversion into a request body.
        return RetrofitUtils.getStoreService().virtualMobile(targetUserId, userId);
    }
}
