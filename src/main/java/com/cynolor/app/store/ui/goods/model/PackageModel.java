/*
 * Backs the goods package screen: it loads a package by goods id and adds items to the cart in two
 * ways. The request-body overload sends ten separate fields to the store service. The Goods
 * overload serializes the whole Goods object to JSON with Gson and posts it to the live service
 * instead.
 */
package com.cynolor.app.store.ui.goods.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goods.contract.IPackageContract;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PackageModel extends BaseModel implements IPackageContract.Model {

    @Override
    public Observable<BaseHttpResult<Pack>> getGoodsPack(String id) {
        return RetrofitUtils.getStoreService().getGoodsPack(id);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody mBody) {
        return RetrofitUtils.getStoreService().addShoppingCart(mBody.sku_code, mBody.pack_sku, mBody.present_sku, mBody.num, mBody.activity_id,
                mBody.goods_id, mBody.pack_type, mBody.from_type, mBody.pack_sku_num, mBody.present_sku_num);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(Goods mBody) {
        // The JSON string is sent with media type application/json, and a new Gson instance is
        // created on each call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mBody));
        return RetrofitUtils.getLiveService().addShoppingCart(body);
    }
}
