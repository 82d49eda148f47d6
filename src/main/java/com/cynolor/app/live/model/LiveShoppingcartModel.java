/*
 * Cart model for a live room. It builds on the store cart model, but fetching, batch removal and
 * editing go through the live service, and each call carries the room's liveId.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabShopCars.model.HomeShoppingcartModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveShoppingcartModel extends HomeShoppingcartModel {

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody body) {
        return null;
    }


    public Observable<BaseHttpResult> getShoppingCart(String liveId) {
        return RetrofitUtils.getLiveService().getShoppingCart(liveId);
    }

    public Observable<BaseHttpResult<Object>> removeShoppingCartBatch(String ids, String liveId) {
        return RetrofitUtils.getLiveService().removeShoppingCartBatch(ids, liveId);
    }

    /**
     * Changes the caller's Goods in place. The liveId is written onto it, and for type 1
     * pack_goods becomes a new Pack with both lists null. The whole object is then serialised as
     * the JSON request body.
     */
    public Observable<BaseHttpResult<Object>> editShoppingCart(String liveId, final Goods g) {
        g.liveId = liveId;
        if (g.type == 1) {
            Pack pack = new Pack();
            pack.pack_list = null;
            pack.present_list = null;
            g.pack_goods = pack;
        }
        // A default Gson leaves out null fields, so the new Pack for type 1 is sent without
        // pack_list or present_list.
        Gson gson = new Gson();
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(g));
        return RetrofitUtils.getLiveService().editShoppingCart(requestBody);
    }
}
