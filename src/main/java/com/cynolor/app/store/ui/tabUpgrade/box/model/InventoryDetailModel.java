/*
 * Loads one page of stock detail records for a goods id, filtered by type. The type string and
 * paging ints are forwarded unchanged, and the reply is a single InventoryDetail object rather
 * than a list.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryDetailContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;

import io.reactivex.Observable;

public class InventoryDetailModel extends BaseModel implements IInventoryDetailContract.Model {

    @Override
    public Observable<BaseHttpResult<InventoryDetail>> getStockDetailList(String goodsId, String type, int page, int size) {
        return RetrofitUtils.getStoreService().getStockDetailList(goodsId, type, page, size);
    }

}
