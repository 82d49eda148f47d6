/*
 * Supplies the goods panel of a live room: the room's goods, coupons and claiming them, goods
 * details, adding to the cart, and a platform check. Most methods pass straight to the live or
 * store service. getGoodsDetails picks the endpoint from the fields of the request body, and the
 * two addShoppingCart overloads send the same action to different services in different forms.
 */
package com.cynolor.app.live.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.contract.ILiveGoodsContract;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveGoodsModel extends BaseModel implements ILiveGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult> getGoodList(String anchorId, int page, int pageSize) {
        // page and pageSize are ignored, so one request returns the anchor's whole goods list.
        return RetrofitUtils.getLiveService().getLiveGoods(anchorId);
    }

    @Override
    public Observable<BaseHttpResult<List<CouponItem>>> getCouponList(int page, int pageSize) {
        return RetrofitUtils.getLiveService().getLiveCouponList(page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult> couponAdd(String id) {
        // The fixed "Live" and "Android" labels go with every coupon claim made from this model.
        return RetrofitUtils.getStoreService().couponAdd(id, "Live", "Android");
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody body) {
        //type 0 普通商品 1 营销工具商品
        if (body.type == 0) {
            return RetrofitUtils.getStoreService().getGoodsDetails(body.goods_id, body.activity_id, body.goods_type, body.from_type, body.pack_type);
        } else {
            if (!TextUtils.isEmpty(body.bonus_gift_id)) {
                return RetrofitUtils.getStoreService().getGoodsDetails2(body.bonus_gift_id);
            } else {
                return RetrofitUtils.getStoreService().getGoodsDetails2(body.goods_id, body.activity_id);
            }
        }
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(Goods goods) {
        // The whole Goods object is turned into JSON by Gson and sent as one application/json body
        // to the live service. Any field Gson includes becomes part of the request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (new Gson().toJson(goods)));
        return RetrofitUtils.getLiveService().addShoppingCart(body);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody body) {
        // This overload sends the cart fields one by one to the store service instead of as a JSON
        // body, so the two overloads hit different endpoints.
        return RetrofitUtils.getStoreService().addShoppingCart(body.sku_code, body.pack_sku, body.present_sku, body.num, body.activity_id, body.goods_id, body.pack_type, body.from_type, body.pack_sku_num, body.present_sku_num);
    }

    @Override
    public Observable<BaseHttpResult<BHSPrivilegeUrl>> checkPlatformGoods(String goodsId, String goodsSKU, String jumpType) {
        return RetrofitUtils.getLiveService().checkPlatformGoods(goodsId, goodsSKU, jumpType);
    }
}
