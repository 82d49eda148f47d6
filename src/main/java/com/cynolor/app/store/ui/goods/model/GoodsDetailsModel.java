/*
 * Gathers the network calls the goods details screen needs: loading details, adding to the cart or
 * a full-present bag, bookmarks, coupons, purchase validations, group buying, freight quotes,
 * reviews, cart count, partner area and share links. Addresses come from the account service, and
 * every other call goes to the store Retrofit service, whose Observable is returned. Most methods
 * forward their arguments as they are. addFullPresentBag changes its body before sending it, and
 * getMiniCodeUrl rewrites the URL using the cached user profile. The class declares no fields of
 * its own.
 */
package com.cynolor.app.store.ui.goods.model;

import android.text.TextUtils;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.FreightCalculate;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.entity.resp.VailDate;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetailsContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GoodsDetailsModel extends BaseModel implements IGoodsDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Address>>> getAddressList(int page, int page_size) {
        // This matches the freight calculator model: the first argument is fixed to an empty
        // string, and paging is passed through.
        return RetrofitUtils.getAccountService().getAddressList("", page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody mBody) {
        // type 0 loads ordinary details. Any other type uses getGoodsDetails2, keyed by
        // bonus_gift_id when it is non-null and non-empty, otherwise by goods_id plus activity_id;
        // for example, type 1 with a null bonus_gift_id falls to the second lookup.
        if (mBody.type == 0) {
            return RetrofitUtils.getStoreService().getGoodsDetails(mBody.goods_id, mBody.activity_id, mBody.goods_type,
                    mBody.from_type, mBody.pack_type);
        } else {
            if (!TextUtils.isEmpty(mBody.bonus_gift_id)) {
                return RetrofitUtils.getStoreService().getGoodsDetails2(mBody.bonus_gift_id);
            } else {
                return RetrofitUtils.getStoreService().getGoodsDetails2(mBody.goods_id, mBody.activity_id);
            }
        }
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody mBody) {
        // Overlay mode is set to false on the caller's own body before conversion, so the request
        // is built with it off whatever the caller chose, and the caller's object keeps that
        // change.
        mBody.setOverlayMode(false);
        // changeAddParams produces an OkHttp RequestBody, so this endpoint takes one body rather
        // than separate parameters.
        RequestBody requestBody = RequestBodyUtils.changeAddParams(mBody);
        return RetrofitUtils.getStoreService().addFullPresentBag(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody mBody) {
        // The ten cart fields go by position and must stay in the order the service method
        // declares.
        return RetrofitUtils.getStoreService().addShoppingCart(mBody.sku_code, mBody.pack_sku, mBody.present_sku, mBody.num, mBody.activity_id,
                mBody.goods_id, mBody.pack_type, mBody.from_type, mBody.pack_sku_num, mBody.present_sku_num);
    }

    @Override
    public Observable<BaseHttpResult<Object>> bookmarksAdd(String goodsId, int goodsTye, int packType, int fromType) {
        return RetrofitUtils.getStoreService().bookmarksAdd(goodsId, goodsTye, packType, fromType);
    }

    @Override
    public Observable<BaseHttpResult<Object>> bookmarksRemove(String goodsId, int goodsTye) {
        return RetrofitUtils.getStoreService().bookmarksRemove(goodsId, goodsTye);
    }

    @Override
    public Observable<BaseHttpResult> couponAdd(String couponId) {
        // The two trailing arguments are fixed, so every coupon claim made through this model
        // sends "GOODS_DETAIL" and "Android" along with the coupon id.
        return RetrofitUtils.getStoreService().couponAdd(couponId, "GOODS_DETAIL", "Android");
    }

    @Override
    public Observable<BaseHttpResult<Object>> goodsValidate(GoodsDetailsRequestBody mBody) {
        // Unlike the details call, validation also sends mBody.num; type and bonus_gift_id play no
        // part here.
        return RetrofitUtils.getStoreService().goodsValidate(mBody.goods_id, mBody.activity_id, mBody.goods_type,
                mBody.from_type, mBody.pack_type, mBody.num);
    }

    @Override
    public Observable<BaseHttpResult<List<CouponItem>>> getCouponList(String goodsId) {
        return RetrofitUtils.getStoreService().getGoodsDetailsCouponList(goodsId);
    }

    @Override
    public Observable<BaseHttpResult> submitArea(String province, String city, String area, String provinceId, String cityId, String areaId) {
        return RetrofitUtils.getStoreService().submitPartnerArea(province, city, area, provinceId, cityId, areaId);
    }

    @Override
    public Observable<BaseHttpResult<CityPartner>> getCityPartner(int page, int page_size) {
        return RetrofitUtils.getStoreService().getCityPartner(page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<Address>> getGiftAddress() {
        return RetrofitUtils.getStoreService().giftAddress();
    }

    @Override
    public Observable<BaseHttpResult<Object>> rolePermission(int from_type, String goods_id) {
        return RetrofitUtils.getStoreService().rolePermission(from_type, goods_id);
    }

    @Override
    public Observable<BaseHttpResult<Object>> signinValidate(String activity_id, int from_type, String goods_id, int number) {
        return RetrofitUtils.getStoreService().signinValidate(activity_id, from_type, goods_id, number);
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getCartNum() {
        return RetrofitUtils.getStoreService().getCartNum();
    }

    @Override
    public Observable<BaseHttpResult<String>> getShorturl(String url) {
        return RetrofitUtils.getStoreService().getShorturl(url);
    }

    @Override
    public Observable<BaseHttpResult<GroupBuying>> groupBuyingDetail(String userId, String groupBuyingId) {
        return RetrofitUtils.getStoreService().groupBuyingDetail(userId, groupBuyingId);
    }

    @Override
    public Observable<BaseHttpResult<List<GroupBuying>>> groupList(String userId, String groupBuyingId) {
        return RetrofitUtils.getStoreService().groupList(userId, groupBuyingId);
    }

    @Override
    public Observable<BaseHttpResult<FreightCalculate>> getFreightByTemplateId(RequestBody mBody) {
        return RetrofitUtils.getStoreService().getFreightByTemplateId(mBody);
    }

    @Override
    public Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(String goodsId, int type,
                                                                                  int page_index, int page_size) {
        return RetrofitUtils.getStoreService().getGoodsEvaluateList(goodsId, type, page_index, page_size);
    }

    @Override
    public Observable<BaseHttpResult<Map<String, Object>>> getMiniCodeUrl(String shareUrl, int width) {
        // share_code starts empty and is only filled in when the cache lookup succeeds.
        String share_code = "";
        // If the object cached under "tag_cacheuser" is absent, of another type, or the lookup
        // throws, the exception is swallowed and the URL goes on without a share_code parameter.
        try {
            PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            share_code = personInfo.invite_code;
            shareUrl = StringUtil.addUrlParam(shareUrl, "share_code", share_code);
        } catch (Exception ignored) {
        }
        // The platform marker is added in both paths. The final URL is then sent with the
        // requested width and the share path from IMiniUtils.
        shareUrl = StringUtil.addPlatformH5(shareUrl);
        return RetrofitUtils.getStoreService().getMiniCodeUrl(shareUrl, width, IMiniUtils.getSharePath());
    }

    @Override
    public Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList, String userId) {
        return RetrofitUtils.getStoreService().getFreightCalcu(deliveryArea, deliveryAreaCode, shoppingList, userId);
    }

    @Override
    public Observable<BaseHttpResult<VailDate>> vipDayVaildate(RequestBody mBody) {
        return RetrofitUtils.getStoreService().checkVipDayVaildate(mBody);
    }

    @Override
    public Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String goodsId) {
        // This is the same box list endpoint that GoodsDetails2Model uses.
        return RetrofitUtils.getStoreService().getGoodsDetailBoxList(goodsId);
    }

    @Override
    public Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(String goodsId,
                                                                                      int page,
                                                                                      int pageSize) {
        // page and pageSize go to the product comments endpoint, which is separate from the
        // evaluation endpoint used by getGoodsEvaluateList.
        return RetrofitUtils.getStoreService().getProductCommentsList(goodsId, page, pageSize);
    }
}
