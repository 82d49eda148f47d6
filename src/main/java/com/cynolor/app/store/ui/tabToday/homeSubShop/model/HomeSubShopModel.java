/*
 * Turns a SubShopListRequestBody into a store-service call by passing its limit, offset and
 * category id as separate arguments. The Observable comes back as is, so the presenter can apply
 * schedulers and subscribe.
 */
package com.cynolor.app.store.ui.tabToday.homeSubShop.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.cynolor.app.store.ui.tabToday.homeSubShop.contract.IHomeSubShopContract;

import io.reactivex.Observable;

public class HomeSubShopModel extends BaseModel implements IHomeSubShopContract.Model {
    @Override
    public Observable<BaseHttpResult<CategoryGoods>> getShopList(SubShopListRequestBody requestBody) {
        // requestBody must not be null, because all three getters are called on it directly.
        return RetrofitUtils.getStoreService().getHomeSubChildsShopList(requestBody.getLimit(), requestBody.getOffset(), requestBody.getCategory_id());
    }
}
