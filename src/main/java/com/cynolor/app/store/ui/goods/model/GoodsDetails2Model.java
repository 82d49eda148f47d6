/*
 * Model for a second goods details screen with a single call: it fetches the box list of
 * GoodsDetails for one goods id from the store service and returns the Retrofit Observable
 * unchanged.
 */
package com.cynolor.app.store.ui.goods.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetails2Contract;

import io.reactivex.Observable;

import java.util.List;

public class GoodsDetails2Model extends BaseModel implements IGoodsDetails2Contract.Model {

    @Override
    public Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String goodsId) {
        return RetrofitUtils.getStoreService().getGoodsDetailBoxList(goodsId);
    }
}
