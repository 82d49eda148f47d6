/*
 * Declares Retrofit endpoints for the BHS features: goods search and detail, categories, banners
 * and ads, zero-price goods, super-hot lists and sharing, trade orders, and commission accounts
 * and records. Each call returns an RxJava Observable of BaseHttpResult wrapping the typed
 * payload. Most methods send a BX_Domain header of bhs_apiv1. getFullCouponMessage sends api_v2
 * instead, and the three commission searches with root-relative paths send no BX_Domain header.
 * Boxed Integer and String parameters may be null, in which case Retrofit leaves them out of the
 * request.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.cynolor.app.bhs.entity.BHSFullGiveMessage;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSHome;
import com.cynolor.app.bhs.entity.BHSHotKeyWords;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method here is abstract and is turned into an HTTP call by the proxy Retrofit creates. The
 * interface itself holds no state.
 */
public interface BHSService {
    /**
     * Asks the server to create an authorisation for one platform and reports the outcome as a
     * Boolean. The platform string is the same kind of key the order, category and search calls
     * take.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/auth/create")
    Observable<BaseHttpResult<Boolean>> authCreate(@Field("platform") String platform);

    /**
     * Pages trade orders for one platform and trade status. The Java parameter pt is sent as
     * platform. pageNum and pageSize are boxed, so passing null omits them from the form body.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/trade/order/list")
    Observable<BaseHttpResult<BHSOrder>> getTradeOrderList(@Field("platform") String pt, @Field("tradeStatus") String tradeStatus,
                                                           @Field("pageNum") Integer pageNum, @Field("pageSize") Integer pageSize);


    /**
     * Reads totals as a String-to-String map rather than a typed entity. Callers look values up by
     * key and parse any amounts themselves.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/v1/open/bihs/commission-record/prepare/total")
    Observable<BaseHttpResult<Map<String, String>>> prepareTotal();


    /**
     * Returns the categories for one platform, passed as a query parameter. A null platform is
     * dropped from the URL.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/category/list")
    Observable<BaseHttpResult<List<BHSCategory>>> getCategoryList(@Query("platform") String platform);

    /**
     * A single search call covers keyword, sorting, price range, coupon and category or topic
     * filters. Because Retrofit skips null fields, only the filters the caller sets reach the
     * server. Example: keyword tea, pageNum 1, pageSize 20 and everything else null sends just
     * keyword=tea&pageNum=1&pageSize=20. filterCoupon and juHuaSuan are sent as Integer values.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/goods/search")
    Observable<BaseHttpResult<BHSGoods>> getSearchGoodsList(@Field("keyword") String keyword,
                                                            @Field("platform") String platform,
                                                            @Field("sortKey") String sortKey,
                                                            @Field("sortValue") String sortValue,
                                                            @Field("lowPrice") String lowPrice,
                                                            @Field("highPrice") String highPrice,
                                                            @Field("filterCoupon") Integer filterCoupon,
                                                            @Field("cid") String cid,
                                                            @Field("topicId") String topicId,
                                                            @Field("tagType") String tagType,
                                                            @Field("secondCid") String secondCid,
                                                            @Field("juHuaSuan") Integer juHuaSuan,
                                                            @Field("pageNum") Integer pageNum,
                                                            @Field("pageSize") Integer pageSize,
                                                            @Field("carefulChannel") String carefulChannel
    );

    /**
     * Parameterless read of the ad center entries as a list.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/ad/center/list")
    Observable<BaseHttpResult<List<BHSAdCenter>>> getAdCenterList();

    /**
     * Banners for one position are parsed as BHSGoods items, the same type used for search results
     * and goods detail.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/banner/list")
    Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(@Query("position") String position);

    /**
     * Pages zero-price goods using primitive int paging, so both parameters are always sent. The
     * result shares the BHSGoods type with search, record and detail calls.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/sangift-goods/search")
    Observable<BaseHttpResult<BHSGoods>> getZeroGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns a loosely typed map for a userId. Callers must cast each Object value themselves.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/ad/getZeroShoppingAd")
    Observable<BaseHttpResult<Map<String, Object>>> getZeroShoppingAd(@Query("userId") String userId);

    /**
     * Checks status under the goods/live path for one goods item. The query key here is
     * platformEnum, not platform as in the other calls, and the answer is an untyped map.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/goods/live/checkStatus")
    Observable<BaseHttpResult<Map<String, Object>>> isAnchorOrSelected(@Query("goodsId") String goodsId, @Query("platformEnum") String platformEnum);

    /**
     * Lists the platforms available for search as BHSRecType entries.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/search-platform/list")
    Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList();

    /**
     * Looks up the full-give activity for a price. Retrofit formats the Double with toString, so
     * 99.5 goes out as price=99.5, while 1.0E7 would be sent in exponent form.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/activity/full-give/by/price")
    Observable<BaseHttpResult<BHSActivityFullGive>> getFullByPrice(@Query("price") Double price);

    /**
     * Sends BX_Domain api_v2, even though its path sits under api/bihs like the bhs_apiv1 calls
     * around it.
     */
    @Headers("BX_Domain:api_v2")
    @GET("api/bihs/activity/full-give/message/list")
    Observable<BaseHttpResult<BHSFullGiveMessage>> getFullCouponMessage();

    /**
     * Loads the super-hot index as one BHSSuperHot, the same type getSuperHot returns for a single
     * hot list.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/super-hot/index/get")
    Observable<BaseHttpResult<BHSSuperHot>> getIndex();

    /**
     * 0元购，历史记录
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/sangift-goods/getRecord")
    Observable<BaseHttpResult<BHSGoods>> sangiftGoodsRecord();

    /**
     * 0元购，锁定商品
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/sangift-goods/lock")
    Observable<BaseHttpResult<Object>> sangiftGoodsLock(@Field("goodsId") String goodsId);


    /**
     * Share variant of the super-hot index. It returns the BestSeller type from the store package
     * rather than a BHS type.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/super-hot/index-share/get")
    Observable<BaseHttpResult<List<BestSeller>>> getIndexShare();

    /**
     * Records one share. The Java parameter goodId is sent under the form name hotGoodId, together
     * with userId.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/super-hot/share-count/add")
    Observable<BaseHttpResult> addShareCount(@Field("hotGoodId") String goodId, @Field("userId") String userId);

    /**
     * Pages one super-hot list chosen by hotId. The id, pageNum and pageSize parameters are boxed
     * and dropped from the body when null.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/super-hot/get")
    Observable<BaseHttpResult<BHSSuperHot>> getSuperHot(@Field("hotId") String id, @Field("pageNum") Integer pageNum, @Field("pageSize") Integer pageSize);

    /**
     * Requests a privilege URL from the invite code and a set of goods values: coupon link,
     * prices, commission, id, image and title. All are sent as strings except hasCoupon, which is
     * an Integer, and null values are omitted.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/goods/privilege/url")
    Observable<BaseHttpResult<BHSPrivilegeUrl>> getPrivilegeUrl(
            @Field("inviteCode") String inviteCode,
            @Field("couponLink") String couponLink,
            @Field("actualPrice") String actualPrice,
            @Field("commission") String commission,
            @Field("goodsId") String goodsId,
            @Field("hasCoupon") Integer hasCoupon,
            @Field("imageUrl") String imageUrl,
            @Field("originalPrice") String originalPrice,
            @Field("platform") String platform,
            @Field("title") String title
    );

    /**
     * Fetches one activity by its id query parameter.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/tb-activity/get")
    Observable<BaseHttpResult<BHSTBActivity>> getTbActivity(@Query("id") String id);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, discarding any
     * path segments of the base URL. No BX_Domain header is sent. startTime and endTime go in the
     * form body, and the reply is a plain list.
     */
    @FormUrlEncoded
    @POST("/bihs/commission-record/prepare/list")
    Observable<BaseHttpResult<List<PrepareCommission>>> getPrepareList(@Field("startTime") String startTime,
                                                                       @Field("endTime") String endTime);


    /**
     * Reads the commission account under the api/bihs/v1/open prefix, like prepareTotal. The
     * GET-before-Headers annotation order has no effect.
     */
    @GET("api/bihs/v1/open/bihs/commission-account/get")
    @Headers("BX_Domain:bhs_apiv1")
    Observable<BaseHttpResult<BHSCommissionAccountEntity>> getCommissionAccount();


    /**
     * Searches commission records by settleStatus and time range, paging with pageNo rather than
     * the pageNum used by the bhs_apiv1 calls. Like getPrepareList it is root-relative and sends
     * no BX_Domain header, and null filters are omitted.
     */
    @FormUrlEncoded
    @POST("/bihs/commission-record/search")
    Observable<BaseHttpResult<BHSTrade>> getCommissionRecordList(@Field("settleStatus") String settleStatus,
                                                                 @Field("startTime") String startTime,
                                                                 @Field("endTime") String endTime,
                                                                 @Field("pageNo") Integer pageNo,
                                                                 @Field("pageSize") Integer pageSize
    );

    /**
     * 提现列表
     */
    @FormUrlEncoded
    @POST("/bihs/commission-take-record/search")
    Observable<BaseHttpResult<BHSCommissionTakeRecord>> getCommissionTakeList(
            @Field("pageNo") Integer pageNum,
            @Field("pageSize") Integer pageSize);


    /**
     * Sends a parent trade id as a query parameter. The payload is read as a plain Object.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/trade/back")
    Observable<BaseHttpResult<Object>> tradeBack(@Query("parentTid") String parentTid);


    /**
     * A single endpoint both adds and removes, with the int operation choosing which. Because
     * operation is primitive it is always sent, while goodsId and platform identify the item.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @FormUrlEncoded
    @POST("api/bihs/goods/live/addOrRemoveGoods")
    Observable<BaseHttpResult> selectionGoodsAddOrRemove(
            @Field("operation") int operation,//操作类型：选品或取消选品
            @Field("goodsId") String goodsId,
            @Field("platform") String platform);


    /**
     * Returns the detail for one goods item as BHSGoods. A null activityType is left out of the
     * query string.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/goods/detail")
    Observable<BaseHttpResult<BHSGoods>> getGoodsDetails(@Query("goodsId") String goodsId,
                                                                              @Query("platform") String platform,
                                                                              @Query("activityType") String activityType);


    /**
     * Loads the home payload in one parameterless GET.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/home")
    Observable<BaseHttpResult<BHSHome>> getHome();

    /**
     * Reads BHSHotKeywords from goods/search/info. Unlike the search POST it shares a prefix with,
     * it is a GET with no input.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/goods/search/info")
    Observable<BaseHttpResult<BHSHotKeyWords>> getHotKeywords();

    /**
     * Returns share content as a raw String payload, with no parameters.
     */
    @Headers("BX_Domain:bhs_apiv1")
    @GET("api/bihs/share/get/content")
    Observable<BaseHttpResult<String>> getShareContent();
}
