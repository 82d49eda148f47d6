/*
 * Declares the Retrofit endpoints for membership: obtained and in-transit rewards, member cards
 * and their history, friend statistics and lists, card upgrade details and ordering, discount
 * goods, the member center card, and payment records. Unlike the other service interfaces here, no
 * method sets a BX_Domain header. Each method returns an RxJava Observable of BaseHttpResult that
 * issues its request on subscription. Paging names vary by endpoint: page_no and page_size for
 * reward and card queries, pageNo and pageSize for friends and payment records.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.bean.FriendStatistics;
import com.cynolor.app.member.bean.MemberCard;
import com.cynolor.app.member.bean.MemberCardHistory;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberPayDetailBean;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.member.bean.ObtainReward;
import com.cynolor.app.member.bean.PayRecordBean;
import com.cynolor.app.member.bean.PayRecordDetailBean;
import com.cynolor.app.member.bean.TransitReward;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both order calls are form POSTs that return a String payload. getMemberCardOrder sends an
 * orderNo alongside the coupon activity, upgrade member and goods ids.
 */
public interface MemberService {

    /**
     * Pages obtained rewards; the page comes back as one ObtainReward object rather than a list.
     */
    @GET("api/user/member/get-obtained-rewards")
    Observable<BaseHttpResult<ObtainReward>> getObtainReward(@Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * Same paging for in-transit rewards, parsed as TransitReward.
     */
    @GET("api/user/member/get-transit-rewards")
    Observable<BaseHttpResult<TransitReward>> getTransitReward(@Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * Pages member cards, with the integer status forwarded unchanged as a filter.
     */
    @GET("api/user/member/get-member-cards")
    Observable<BaseHttpResult<List<MemberCard>>> getMemberCardList(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("status") int status);

    /**
     * Pages card history records as a plain list.
     */
    @GET("api/user/member/get-card-records")
    Observable<BaseHttpResult<List<MemberCardHistory>>> getMemberCardHistory(@Query("page_no") int page_no, @Query("page_size") int page_size);


    /**
     * Fetches friend statistics for user_id; a null id omits the parameter.
     */
    @GET("api/user/member/get-child-statistic")
    Observable<BaseHttpResult<FriendStatistics>> getFriendStatistics(@Query("user_id") String user_id);

    /**
     * Form POST for a page of friends. startTime and endTime are longs, so 0 is sent as 0 rather
     * than left out. The Java parameters page_no, page_size and user_id go out as pageNo, pageSize
     * and userId.
     */
    @FormUrlEncoded
    @POST("api/user/member/get-friends")
    Observable<BaseHttpResult<FriendBean>> getFriendsList(@Field("startTime") long startTime, @Field("endTime") long endTime,
                                                          @Field("pageNo") int page_no, @Field("pageSize") int page_size,
                                                          @Field("type") int type, @Field("userId") String user_id);

    /**
     * Sends no user id or parameters and returns MyMemberInfo.
     */
    @GET("api/user/member/my-reward-info")
    Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo();

    /**
     * Fetches card upgrade detail by the upgrade member id, sent under the same name.
     */
    @GET("api/user/member/upgrade-member-card/detail")
    Observable<BaseHttpResult<MemberPayDetailBean>> getMemberCardDetail(@Query("upgradeMakeMoneyMemberId") String upgradeMakeMoneyMemberId);

    /**
     * goodsType is an int and is always sent, while any null String id is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/user/member/member-card/order")
    Observable<BaseHttpResult<String>> getMemberCardOrder(@Field("couponActivityId") String couponActivityId,
                                                          @Field("orderNo") String orderNo,
                                                          @Field("upgradeMakeMoneyMemberId") String upgradeMakeMoneyMemberId,
                                                          @Field("goodsId") String goodsId,
                                                          @Field("goodsType") int goodsType);

    @FormUrlEncoded
    @POST("api/user/member/member-card/order-no/get")
    Observable<BaseHttpResult<String>> buildMemberOrder(@Field("") String str);

    //免费领查询
    @GET("api/goods/discount/get")
    Observable<BaseHttpResult<FreeGetBean>> getGoodsList(@Query("discountType") int params, @Query("memberCardType") String params2);


    /**
     * Reads the member center card info; it takes no parameters.
     */
    @GET("api/myMemCenter/cardInfo")
    Observable<BaseHttpResult<MemberCenterBean>> getMemberCardInfo();


    /**
     * Pages payment records as a plain list using pageNo and pageSize.
     */
    @GET("api/myMemCenter/payRecordList")
    Observable<BaseHttpResult<List<PayRecordBean>>> getPayRecord(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);


    /**
     * Fetches one payment record's detail by its orderNo.
     */
    @GET("api/myMemCenter/payRecordDetail")
    Observable<BaseHttpResult<PayRecordDetailBean>> getPayRecordDetail(@Query("orderNo") String orderNo);
}
