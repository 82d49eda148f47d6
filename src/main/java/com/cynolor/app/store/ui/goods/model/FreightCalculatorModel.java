/*
 * Supplies the network calls behind a freight calculator: the saved address list from the account
 * service, and freight quotes from the store service, either for a shopping list sent to a
 * delivery area or for a bonus gift box. Each method only builds and returns the Retrofit
 * Observable; the request runs when a caller subscribes.
 */
package com.cynolor.app.store.ui.goods.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.goods.contract.IFreightCalculatorContract;

import io.reactivex.Observable;

import java.util.List;

public class FreightCalculatorModel extends BaseModel implements IFreightCalculatorContract.Model {


    @Override
    public Observable<BaseHttpResult<List<Address>>> getAddressList(int page, int page_size) {
        // The first argument is always an empty string; page and page_size pass through unchanged.
        return RetrofitUtils.getAccountService().getAddressList("", page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList, String userId) {
        return RetrofitUtils.getStoreService().getFreightCalcu(deliveryArea, deliveryAreaCode, shoppingList, userId);
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetailsBoxFreight(String bonusGiftId, String deliveryArea) {
        return RetrofitUtils.getStoreService().getGoodsDetailsBoxFreight(bonusGiftId, deliveryArea);
    }
}
