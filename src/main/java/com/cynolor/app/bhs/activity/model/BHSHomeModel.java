/*
 * Model for the home screen that exposes six independent BHS service calls, each returning the
 * service's Observable unchanged, with no caching or shared state, so the presenter may combine or
 * order them freely.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSHomeContract;
import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSHome;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BHSHomeModel extends BaseModel implements IBHSHomeContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSHome>> getHome() {
        return RetrofitUtils.getBHSService().getHome();
    }

    @Override
    public Observable<BaseHttpResult<List<BHSAdCenter>>> getAdCenterList() {
        return RetrofitUtils.getBHSService().getAdCenterList();
    }

    @Override
    public Observable<BaseHttpResult<Map<String, Object>>> getZeroShoppingAd(String userId) {
        // userId is passed through as given; apart from addShareCount, this is the only home call
        // that takes the user explicitly.
        return RetrofitUtils.getBHSService().getZeroShoppingAd(userId);
    }

    @Override
    public Observable<BaseHttpResult<List<BestSeller>>> getIndexShare() {
        return RetrofitUtils.getBHSService().getIndexShare();
    }

    @Override
    public Observable<BaseHttpResult<BHSSuperHot>> getIndex() {
        return RetrofitUtils.getBHSService().getIndex();
    }

    @Override
    public Observable<BaseHttpResult> addShareCount(String goodsId, String userId) {
        // The result uses the raw BaseHttpResult type, so callers get no typed payload.
        return RetrofitUtils.getBHSService().addShareCount(goodsId, userId);
    }
}
