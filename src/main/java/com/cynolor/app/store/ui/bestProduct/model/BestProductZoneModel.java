/*
 * Supplies the store goods list by calling the store service with the paging values taken from the
 * request body.
 */
package com.cynolor.app.store.ui.bestProduct.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.StorePartnerHomeRequestBody;
import com.cynolor.app.store.entity.resp.bestProduct.StoreGoods;
import com.cynolor.app.store.ui.bestProduct.contract.IBestProductZoneContract;

import io.reactivex.Observable;

public class BestProductZoneModel extends BaseModel implements IBestProductZoneContract.Model {
    @Override
    public Observable<BaseHttpResult<StoreGoods>> getStoreGoods(StorePartnerHomeRequestBody body) {
        // Only the limit and offset of `body` are sent. `body` must not be null, since reading
        // them from null throws.
        return RetrofitUtils.getStoreService().getStoreGoodsList(body.getLimit(), body.getOffset());
    }
}
