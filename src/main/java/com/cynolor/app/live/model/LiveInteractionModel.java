/*
 * Supplies the interactive overlay of a live room: room number, coupons, following, goods details,
 * the cart, the share URL, the goods list and a platform check. Most methods pass straight to the
 * live or store service. addAttention needs the cached user first, and getGoodsDetails reuses
 * LiveGoodsModel so its choice of endpoint is made in one place.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.contract.ILiveInteractionContract;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveInteractionModel extends BaseModel implements ILiveInteractionContract.Model {

    @Override
    public Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String anchorId) {
        return RetrofitUtils.getLiveService().getRoomNumber(anchorId);
    }

    @Override
    public Observable<BaseHttpResult<CouponItem>> getCouponInfo(String id) {
        return RetrofitUtils.getStoreService().getCouponInfo(id);
    }

    @Override
    public Observable<BaseHttpResult> couponAdd(String id) {
        // A claim uses the same "Live" and "Android" labels as in LiveGoodsModel, so the server
        // sees both screens as one source.
        return RetrofitUtils.getStoreService().couponAdd(id, "Live", "Android");
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String organizer_openid, String anchor_openid, int isFollowing) {
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (personInfo == null) {
            // When no user is cached, an error observable is returned and no request is sent;
            // subscribers see the IllegalStateException in onError.
            return Observable.error(new IllegalStateException("No cached user"));
        }
        String user_openid = personInfo.uid;
        return RetrofitUtils.getLiveService().doFollowingAdd(organizer_openid, anchor_openid, isFollowing, user_openid);
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody baseDetailsBody) {
        // A new LiveGoodsModel is made on each call. It holds no state, so the type and
        // bonus_gift_id rules there apply here unchanged.
        return new LiveGoodsModel().getGoodsDetails(baseDetailsBody);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(Goods goods) {
        // The Goods object is sent as a single Gson JSON body to the live service, the same as
        // LiveGoodsModel's Goods overload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (new Gson().toJson(goods)));
        return RetrofitUtils.getLiveService().addShoppingCart(body);
    }

    @Override
    public Observable<BaseHttpResult<String>> getLiveShareUrl() {
        return RetrofitUtils.getLiveService().getLiveShareUrl();
    }

    @Override
    public Observable<BaseHttpResult> getGoodList(String anchorId) {
        // Only the anchor id is sent, so the whole goods list comes back in one response.
        return RetrofitUtils.getLiveService().getLiveGoods(anchorId);
    }

    @Override
    public Observable<BaseHttpResult<BHSPrivilegeUrl>> checkPlatformGoods(String goodsId, String goodsSKU, String jumpType) {
        return RetrofitUtils.getLiveService().checkPlatformGoods(goodsId, goodsSKU, jumpType);
    }
}
