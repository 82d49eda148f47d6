/*
 * Serves the stock screen with two independent store-service reads: the full stock list, which
 * takes no paging arguments, and the box detail list for one goods id. Neither call uses the
 * other's result.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudInventoryContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;

import io.reactivex.Observable;

import java.util.List;

/**
 * 云仓-库存
 */

public class CloudInventoryModel extends BaseModel implements ICloudInventoryContract.Model {

    @Override
    public Observable<BaseHttpResult<List<CloudInventory>>> getStockList() {
        return RetrofitUtils.getStoreService().getStockList();
    }

    /**
     * DeliveryGoodsModel.getGoodsDetailBoxList makes this same request; the goods id is passed
     * through untouched.
     */
    @Override
    public Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String goodsId) {
        return RetrofitUtils.getStoreService().getGoodsDetailBoxList(goodsId);
    }

}
