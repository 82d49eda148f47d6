/*
 * Maps each contract request onto a Retrofit service call and returns that Observable unchanged.
 * Calls go to the account, commission, BHS, live, store and member services. Nothing here
 * subscribes, applies schedulers or handles errors; the presenter composes and subscribes to each
 * Observable. The class holds no fields, so instances carry no state between calls.
 */
package com.cynolor.app.store.ui.tabMy.fragment.model;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.store.entity.MyLiveGoods;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.newCommission.NewCommission;
import com.cynolor.app.store.entity.resp.newCommission.NewCommissionInfo;
import com.cynolor.app.store.entity.resp.newCommission.UserLevelInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.ui.tabMy.fragment.contract.IHomeMyContract;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 主页我的
 */
public class HomeMyModel extends BaseModel implements IHomeMyContract.Model {

    @Override
    public Observable<BaseHttpResult<PersonMy>> getPersonMy() {
        // The account service also serves the invite code, server URL, unused count and real-name
        // status calls below.
        return RetrofitUtils.getAccountService().getPersonMy();
    }

    @Override
    public Observable<BaseHttpResult> submitInviteCode(String code) {
        return RetrofitUtils.getAccountService().submitInviteCode(code);
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getServerUrl() {
        return RetrofitUtils.getAccountService().getServerUrl();
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getUnusedCount() {
        return RetrofitUtils.getAccountService().getUnusedCount();
    }

    @Override
    public Observable<BaseHttpResult<NewCommission>> getHelperInfo(RequestBody body) {
        // The commission service names this call getMyCommission, while the contract calls it
        // getHelperInfo, so tracing it means searching both names.
        return CommissionRetrofitUtils.getService().getMyCommission(body);
    }

    @Override
    public Observable<BaseHttpResult<UserLevelInfo>> getUserLevelInfo(RequestBody body) {
        return CommissionRetrofitUtils.getService().getUserLevelInfo(body);
    }

    @Override
    public Observable<BaseHttpResult<Map<String, String>>> prepareTotal() {
        // The map of strings is passed unmodified to the view by the presenter's prepareTotal.
        return RetrofitUtils.getBHSService().prepareTotal();
    }

    @Override
    public Observable<BaseHttpResult<MyLiveGoods>> getLiveGoods() {
        return RetrofitUtils.getLiveService().getLiveGoods();
    }

    @Override
    public Observable<BaseHttpResult<Map<String, String>>> getBxfansStatistics(RequestBody body) {
        return CommissionRetrofitUtils.getService().getBxfansStatistics(body);
    }

    @Override
    public Observable<BaseHttpResult<NewCommissionInfo>> getCommissionInfo() {
        return RetrofitUtils.getStoreService().getCommissionInfo();
    }

    @Override
    public Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo() {
        return RetrofitUtils.getMemberService().getMemberInfo();
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getRealNameAuthStatus() {
        // The contract's getRealNameAuthStatus maps to the service method getRealNameStatus.
        return RetrofitUtils.getAccountService().getRealNameStatus();
    }


}
