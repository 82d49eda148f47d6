/*
 * Backs the goods delivery screen with two store-service reads: a paged stock query for one goods
 * id and the box detail list for a goods id. Paging values arrive here as strings rather than ints
 * and are forwarded without parsing, so their format is not checked here.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryGoodsContract;

import io.reactivex.Observable;

import java.util.List;

public class DeliveryGoodsModel extends BaseModel implements IDeliveryGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult<List<BoxGiftItem>>> getStockQuery(String page, String size, String goodsId) {
        return RetrofitUtils.getStoreService().getStockQuery(page, size, goodsId);
    }

    @Override
    public Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String id) {
        return RetrofitUtils.getStoreService().getGoodsDetailBoxList(id);
    }

}
