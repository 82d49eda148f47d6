/*
 * Model for the hot-sale screen that forwards a paged super-hot query and a share-count increment
 * to the BHS service.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSHotSaleContract;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSHotSaleModel extends BaseModel implements IBHSHotSaleContract.Model {
    @Override
    public Observable<BaseHttpResult<BHSSuperHot>> getSuperHot(String hotId, Integer pageNo, Integer pageSize) {
        // Arguments go to the service unchanged; this model keeps no page counter, so the caller
        // must track which page to ask for next.
        return RetrofitUtils.getBHSService().getSuperHot(hotId, pageNo, pageSize);
    }

    @Override
    public Observable<BaseHttpResult> addShareCount(String goodsId, String userId) {
        return RetrofitUtils.getBHSService().addShareCount(goodsId, userId);
    }
}
