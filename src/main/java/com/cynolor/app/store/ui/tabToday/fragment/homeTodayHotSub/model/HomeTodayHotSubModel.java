/*
 * Model layer that turns a sub-shop list request into a network observable from the store service.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubShopInfo;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.contract.IHomeTodayHotSubContract;

import io.reactivex.Observable;

public class HomeTodayHotSubModel extends BaseModel implements IHomeTodayHotSubContract.Model {
    @Override
    public Observable<BaseHttpResult<SubShopInfo>> getSubShopList(SubShopListRequestBody body) {
        // Passes the body's limit, offset and category id in that order. The request runs only
        // when the returned observable is subscribed.
        return RetrofitUtils.getStoreService().getHomeSubShopList(body.getLimit(),body.getOffset(),body.getCategory_id());
    }
}
