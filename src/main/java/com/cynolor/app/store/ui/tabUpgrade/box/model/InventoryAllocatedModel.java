/*
 * Handles stock allocation in three store-service calls. checkChild looks up a child id,
 * getAllocatedInfo loads allocation details for that child and an order, and AllocatedStock
 * submits the allocation. The class holds no state, so the caller decides the order of these
 * calls.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryAllocatedContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.AllocatedEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ChildInfoEntity;

import io.reactivex.Observable;

public class InventoryAllocatedModel extends BaseModel implements IInventoryAllocatedContract.Model {


    @Override
    public Observable<BaseHttpResult<ChildInfoEntity>> checkChild(final String child_id) {
        return RetrofitUtils.getStoreService().checkChildInfo(child_id);
    }

    @Override
    public Observable<BaseHttpResult<AllocatedEntity>> getAllocatedInfo(final String child_id, String order_no) {
        return RetrofitUtils.getStoreService().getAllocatedInfo(child_id, order_no);
    }

    /**
     * The argument order differs from ExchangeModel.submitExchange: here order_no comes before
     * buy_amount, both in this signature and in the request.
     */
    @Override
    public Observable<BaseHttpResult<Boolean>> AllocatedStock(final int type, final String child_id, final String order_no, String buy_amount) {
        return RetrofitUtils.getStoreService().AllocatedStock(type, child_id, order_no, buy_amount);
    }
}
