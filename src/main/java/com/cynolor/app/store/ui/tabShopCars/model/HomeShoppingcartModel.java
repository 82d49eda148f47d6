/*
 * Model for the shopping cart screen. Each contract method is passed straight to the store
 * Retrofit service from RetrofitUtils. The service's Observable is returned as is, with no
 * mapping, caching or scheduling added. Subscribing, threading and error handling are left to
 * whoever calls these methods. Request body objects are read field by field or through getters,
 * and their values become the service call's separate arguments.
 */
package com.cynolor.app.store.ui.tabShopCars.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabShopCars.contract.IHomeShoppingcartContract;

import io.reactivex.Observable;

public class HomeShoppingcartModel extends BaseModel implements IHomeShoppingcartContract.Model {
    @Override
    public Observable<BaseHttpResult<ShoppingCart>> getShoppingCart(int offset) {
        // The page size is fixed at 10 here, and only the offset comes from the caller.
        return RetrofitUtils.getStoreService().getShoppingCart(10, offset);
    }

    @Override
    public Observable<BaseHttpResult<Pack>> getShoppingCartPack(String packSku) {
        return RetrofitUtils.getStoreService().getShoppingCartPack(packSku);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody packSku) {
        // Ten fields of the request body are unpacked, in the order the service method expects
        // them. A null body throws before any request is made.
        return RetrofitUtils.getStoreService().addShoppingCart(packSku.sku_code, packSku.pack_sku, packSku.present_sku,
                packSku.num, packSku.activity_id, packSku.goods_id, packSku.pack_type, packSku.from_type,
                packSku.pack_sku_num, packSku.present_sku_num);
    }

    @Override
    public Observable<BaseHttpResult<Object>> editShoppingCart(String productSkuId, String packSkuId, int productNumber,
                                                               int isChecked, int type) {
        return RetrofitUtils.getStoreService().editShoppingCart(productSkuId, packSkuId, productNumber, isChecked, type);
    }

    @Override
    public Observable<BaseHttpResult<Object>> removeShoppingCartBatch(String ids, String packIds, int type) {
        return RetrofitUtils.getStoreService().removeShoppingCartBatch(ids, packIds, type);
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody) {
        // The limit, offset and subject id are read from the body's getters, in that order.
        return RetrofitUtils.getStoreService().getSubjectDetail(requestBody.getLimit(), requestBody.getOffset(),
                requestBody.getSubject_id());
    }
}
