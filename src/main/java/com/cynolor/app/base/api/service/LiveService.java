/*
 * Declares the Retrofit endpoints for the live-streaming area: round lists and searches, anchor
 * details and follows, per-round statistics, round goods and the live shopping bag, chat-room
 * tokens, reports, banners and a mini-program code. Each method only describes an HTTP request,
 * and Retrofit builds the implementation. The request runs when the returned RxJava Observable is
 * subscribed, and each new subscription sends it again. Every reply is wrapped in BaseHttpResult,
 * typed with the expected payload where one is given. Every method except getMiniProgramCode
 * carries the header BX_Domain with value api_v2.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.Forbidden;
import com.cynolor.app.live.bean.LiveAnchor;
import com.cynolor.app.live.bean.LuckDrawEnd;
import com.cynolor.app.live.bean.MiniProgramCode;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bean.list.LiveAnchorList;
import com.cynolor.app.live.bean.list.LiveBannerBean;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.list.LiveSearchAll;
import com.cynolor.app.live.bean.list.LiveSearchAnchorList;
import com.cynolor.app.store.entity.MyLiveGoods;
import com.cynolor.app.store.entity.resp.goods.CouponItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveService {

    /**
     * Pages through the viewing history of live rounds. The parameters match the four-argument
     * getLiveList, but the request goes to the views-history path; pageNo, pageSize and liveStatus
     * are forwarded as given, with no client-side range check.
     */
    @GET("api/live-bx-app-api/live-round/views-history/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveBrowseList(@Query("anchorId") String anchorId,
                                                               @Query("liveStatus") int liveStatus,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * Fetches one anchor's detail by id; a null anchorId drops the query parameter entirely.
     */
    @GET("api/live-bx-app-api/live-anchor/detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveAnchor>> getAnchorInfo(@Query("anchorId") String anchorId);


    /**
     * Fetches statistics for one round by roundId, parsed into RoomNumber.
     */
    @GET("api/live-bx-app-api/live-statistics/statistics-data/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<RoomNumber>> getRoomNumber(@Query("roundId") String roundId);


    /**
     * Fetches a round's detail by roundId; the payload is parsed as LiveRecordsBean.
     */
    @GET("api/live-bx-app-api/live-round/detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(@Query("roundId") String roundId);

    /**
     * Pages through subscribed anchors. No user id is passed, unlike getMyLive, which sends the
     * user id explicitly.
     */
    @GET("api/live-bx-app-api/live-round/subscribe-anchor/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveAnchorList>> getLiveFollowList(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Form POST that follows or unfollows an anchor. The operate integer selects the action and is
     * sent unchanged, and the server's answer comes back as a Boolean payload.
     */
    @FormUrlEncoded
    @POST("api/live-bx-app-api/live-anchor/follow-anchor/operate")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Boolean>> doFollowingAdd(@Field("roundId") String roundId,
                                                       @Field("anchorId") String anchorId,
                                                       @Field("operate") int operate,
                                                       @Field("userId") String userId);

    /**
     * Subscribes userId to a round. The raw BaseHttpResult has no typed payload, so callers only
     * get the wrapper.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-round/subscribe")
    Observable<BaseHttpResult> subscribe(@Field("userId") String userId, @Field("roundId") String roundId);

    /**
     * Queries rounds by anchor and status. The three-argument overload of getLiveList calls the
     * home-page query path instead, and Java picks between them by argument list: (String, int,
     * int, int) lands here, (String, int, int) there.
     */
    @GET("api/live-bx-app-api/live-round/query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveList(@Query("anchorId") String anchorId,
                                                         @Query("liveStatus") int liveStatus,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);

    /**
     * Sends exactly the same request as the four-argument getLiveList, with the same path and
     * parameters; only the method name differs.
     */
    @GET("api/live-bx-app-api/live-round/query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getMyList(@Query("anchorId") String anchorId,
                                                       @Query("liveStatus") int liveStatus,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);


    /**
     * Lists the goods of one round with an untyped result. The no-argument getLiveGoods calls a
     * different path and returns MyLiveGoods, so the argument list decides which endpoint is hit.
     */
    @GET("api/live-bx-app-api/live-round/goods/query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getLiveGoods(@Query("roundId") String roundId);

    /**
     * Takes no arguments and returns a typed MyLiveGoods from a path outside the live-bx-app-api
     * group that most methods here use.
     */
    @GET("api/zb-live/live-goods/selection-info/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<MyLiveGoods>> getLiveGoods();


    /**
     * Fetches the whole star-anchor list in one call, with no paging parameters.
     */
    @GET("api/live-bx-app-api/live-anchor/star-anchor/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveHotAnchor>>> getHotAnchorList();


    /**
     * Checks one goods id against a platform string within a round; the reply is parsed as
     * BHSPrivilegeUrl.
     */
    @GET("api/live-bx-app-api/live-round/goods/check")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<BHSPrivilegeUrl>> checkPlatformGoods(@Query("goodsId") String goodsId,
                                                                   @Query("platform") String platform,
                                                                   @Query("roundId") String roundId);


    /**
     * Takes no arguments and returns the follow QR code as a String payload.
     */
    @GET("api/live-bx-app-api/live-common/follow-qrcode/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getFollowQrCode();


    /**
     * Same shape as getFollowQrCode, but for the subscription QR code path.
     */
    @GET("api/live-bx-app-api/live-common/wechat-subscription-qrcode/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getWechatQrCode();


    /**
     * Pages coupons through a form POST under api/coupon. Its paging field is pageIndex rather
     * than the pageNo used by the other live list calls.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/coupon/list/bynone")
    Observable<BaseHttpResult<List<CouponItem>>> getLiveCouponList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Edits the live shopping bag with a RequestBody built by the caller. Retrofit sends that body
     * as it is, so its media type and contents are set entirely by whoever creates it.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-bag/V2/edit")
    Observable<BaseHttpResult<Object>> editShoppingCart(@Body RequestBody shoppingCartEditForm);

    /**
     * Adds to the shopping bag the same way. Like editShoppingCart, it returns an untyped Object
     * payload.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-bag/V2/add")
    Observable<BaseHttpResult<Object>> addShoppingCart(@Body RequestBody shoppingCartAddForm);

    /**
     * Removes several bag entries in one POST. liveId is URL-encoded into the path and must not be
     * null, because Retrofit rejects a null path value with IllegalArgumentException before
     * sending. All SKUs travel together in the single skuListStr field, in whatever format the
     * caller builds.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-bag/del/{liveId}")
    @FormUrlEncoded
    Observable<BaseHttpResult<Object>> removeShoppingCartBatch(@Path("liveId") String liveId, @Field("skuListStr") String skuListStr);

    /**
     * Reads the shopping bag for a live id; the same non-null rule for the path value applies.
     */
    @GET("api/live-bx-app-api/live-bag/list/{liveId}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getShoppingCart(@Path("liveId") String liveId);

    /**
     * Takes no arguments and returns the share page URL as a String.
     */
    @GET("api/live-bx-app-api/live-common/share-h5-url/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getLiveShareUrl();

    /**
     * Form POST that records one share of the round given by roundId.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-statistics/share-live-round/add")
    @FormUrlEncoded
    Observable<BaseHttpResult<String>> shareAdd(@Field("roundId") String roundId);

    /**
     * Submits a report on a round as form fields. reportImg is a plain string field, so an image
     * must already be reduced to a string before this call.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-round/report/submit")
    @FormUrlEncoded
    Observable<BaseHttpResult> reportSubmit(@Field("reportImg") String reportImg,
                                            @Field("reportReason") String reportReason,
                                            @Field("reportType") String reportType,
                                            @Field("roundId") String roundId,
                                            @Field("roundName") String roundName);

    /**
     * Reports a user within a round through a separate path group from reportSubmit; the Java
     * parameter content is sent as the reportContent field.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/zb-live/live-user-report/add")
    Observable<BaseHttpResult> report(@Field("reportContent") String content,
                                      @Field("reportType") String reportType,
                                      @Field("reportedNickname") String reportedNickname,
                                      @Field("reportedUserId") String reportedUserId,
                                      @Field("roundId") String roundId);


    /**
     * Looks up one user's record within a round, with both ids sent as query parameters; the
     * payload is parsed as Forbidden.
     */
    @Headers(value = "BX_Domain:api_v2")
    @GET("api/zb-live/live-history/user-detail/get")
    Observable<BaseHttpResult<Forbidden>> getLiveUser(@Query("roundId") String roundId, @Query("userId") String userId);


    /**
     * Despite its name, this is a form POST that records entry into a round, and getOutLive
     * records the exit. viewTime and isNewUser are Strings, so the caller decides their
     * formatting.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-statistics/into-live-round/statistics")
    Observable<BaseHttpResult> getIntoLive(@Field("isNewUser") String isNewUser,
                                           @Field("roundId") String roundId,
                                           @Field("viewTime") String viewTime,
                                           @Field("userId") String userId,
                                           @Field("userName") String userName);

    /**
     * Records leaving a round with the same fields as getIntoLive, minus isNewUser.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-bx-app-api/live-statistics/out-live-round/statistics")
    Observable<BaseHttpResult> getOutLive(@Field("roundId") String roundId,
                                          @Field("viewTime") String viewTime,
                                          @Field("userId") String userId,
                                          @Field("userName") String userName);

    /**
     * Applies for a chat-room token for roomId, returned in ChatTokenBean; revoking it later goes
     * through removeChatToken with the same roomId.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-msg-app-api/live/msg/chat-room-token/apply")
    Observable<BaseHttpResult<ChatTokenBean>> getChatToken(@Field("roomId") String roomId);


    /**
     * Revokes a chat-room token for the given room; the result is untyped.
     */
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/live-msg-app-api/live/msg/chat-room-token/revoke")
    Observable<BaseHttpResult> removeChatToken(@Field("roomId") String roomId, @Field("token") String token);

    /**
     * The Java parameter is named userId, but its value is sent as the roundId query parameter.
     */
    @GET("api/live-bx-app-api/live-common/audience_level/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getAudienceLevel(@Query("roundId") String userId);

    /**
     * Fetches the live ad list as banner beans, unpaged.
     */
    @GET("api/live-bx-app-api/live-common/live-ad/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveBannerBean>>> getLiveBannerList();

    /**
     * Home-page round query filtered by a single liveTags string. A null liveTags omits the
     * filter, while pageNo and pageSize are always sent.
     */
    @GET("api/live-bx-app-api/live-round/home-page/query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveList(@Query("liveTags") String liveTags,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);

    /**
     * Searches by name in one unpaged call, returning a combined LiveSearchAll; the paged searches
     * for anchors and rounds are searchAnchor and searchLive.
     */
    @GET("api/live-bx-app-api/live-round/home-page/search")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveSearchAll>> searchAll(@Query("name") String name);

    /**
     * Pages the rounds of an explicitly given userId through the home-page my-query path.
     */
    @GET("api/live-bx-app-api/live-round/home-page/my-query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getMyLive(@Query("userId") String userId,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);


    /**
     * Takes no arguments and returns an untyped result from a path outside the live-bx-app-api
     * group.
     */
    @GET("api/live/push")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> pushUrl();

    /**
     * Paged anchor search by name, returning LiveSearchAnchorList.
     */
    @GET("api/live-bx-app-api/live-anchor/search-anchor/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveSearchAnchorList>> searchAnchor(@Query("name") String name,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);


    /**
     * Paged round search by name, reusing the LiveListBean shape of the other round lists.
     */
    @GET("api/live-bx-app-api/live-round/search-round/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> searchLive(@Query("name") String name,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /**
     * Fetches one luck draw's detail by luckDrawId, parsed as LuckDrawEnd.
     */
    @GET("api/live-bx-app-api/live-luck-draw/detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LuckDrawEnd>> getWinningList(@Query("luckDrawId") String luckDrawId);

    /**
     * Requests a mini-program code as a form POST, and it is the only method here without the
     * BX_Domain header. clientType is a boxed Integer, so null leaves that field out, while width,
     * an int, is always sent.
     */
    @POST("api/mini-program/mini-code-url")
    @FormUrlEncoded
    Observable<BaseHttpResult<MiniProgramCode>> getMiniProgramCode(@Field("page") String page,
                                                                   @Field("scene") String scene,
                                                                   @Field("width") int width,
                                                                   @Field("clientType") Integer clientType);

}
