/*
 * Declares the Retrofit endpoints for commission accounts, withdrawals, settlement totals, trade
 * orders, team levels and invite data. Retrofit generates the implementation, and each method
 * returns an RxJava Observable that yields a BaseHttpResult wrapping the typed payload; no request
 * is sent until the Observable is subscribed. Reads keyed by user use GET with a userId query,
 * while searches, withdrawal applications and team queries use POST with a RequestBody the caller
 * builds. Commission calls live under api/commission and team or invite calls under api/customer,
 * with v1 and v2 paths mixed.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.bhs.entity.BHSWithdrawInfo;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.bhs.entity.UserEarning;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.resp.BxFans;
import com.cynolor.app.store.entity.resp.helper.InviteDetailCount;
import com.cynolor.app.store.entity.resp.newCommission.NewCommission;
import com.cynolor.app.store.entity.resp.newCommission.NewUpRefer;
import com.cynolor.app.store.entity.resp.newCommission.UserLevelInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The POST methods do not build their bodies: the caller must encode the request, such as the
 * paging and filter fields of a search, and set its media type, since the RequestBody is sent
 * unchanged. Paths have no leading slash, so Retrofit resolves them beneath the base URL's path
 * rather than at the host root. Totals and statistics come back as Map<String, String>, so numbers
 * arrive as text for the caller to parse, and submitInviteCode uses a raw BaseHttpResult with an
 * untyped payload. Retrofit drops a null userId query argument from the URL.
 */
public interface CommissionService {
    /**
     * 提现账户
     */
    @GET("api/commission/v1/open/withdraw-info/get")
    Observable<BaseHttpResult<BHSWithdrawInfo>> getWithdrawInfo(@Query("userId") String userId);

    /**
     * 佣金账户
     */
    @GET("api/commission/v1/open/bihs/commission-account/get")
    Observable<BaseHttpResult<BHSCommissionAccountEntity>> getCommissionAccount(@Query("userId") String userId);

    /**
     * 待结算
     */
    @GET("api/commission/v1/open/bihs/commission-record/prepare/total")
    Observable<BaseHttpResult<Map<String, String>>> prepareTotal(@Query("userId") String userId);

    /**
     * 待结算分页
     */
    @POST("api/commission/v1/open/bihs/commission-record/prepare/list")
    Observable<BaseHttpResult<List<PrepareCommission>>> getPrepareList(@Body RequestBody body);

    /**
     * 佣金提现记录
     */
    @POST("api/commission/v1/open/bihs/commission-take-record/search")
    Observable<BaseHttpResult<BHSCommissionTakeRecord>> getCommissionTakeList(@Body RequestBody body);

    /**
     * 佣金提现申请
     */
    @POST("api/commission/v1/open/bihs/commission-take-record/apply")
    Observable<BaseHttpResult<BHSCommissionTakeRecord>> takeRecordApply(@Body RequestBody body);

    /**
     * 佣金明细记录
     */
    @POST("api/commission/v1/open/bihs/commission-record/search")
    Observable<BaseHttpResult<BHSTrade>> getCommissionRecordList(@Body RequestBody body);

    /**
     * 佣金订单
     */
    @POST("api/commission/v1/open/bihs/trade/search")
    Observable<BaseHttpResult<BHSOrder>> getTradeOrderList(@Body RequestBody body);

    /**
     * 订单信内推详情
     */
    @GET("api/commission/v1/open/UserCommission/getOrderCommissionInfoByUserIdAndOrderNo")
    Observable<BaseHttpResult<Commission>> getMessageAwardDetail(@Query("orderNo") String orderNo,
                                                                 @Query("userId") String userId);

    /**
     * 订单佣金详情
     */
    @GET("api/commission/v1/open/bihs/trade/get")
    Observable<BaseHttpResult<Commission>> getTrade(@Query("tid") String tid, @Query("userId") String userId);

    /**
     * 用户新团队级别信息
     */
    @POST("api/customer/v1/open/user/level/my")
    Observable<BaseHttpResult<UserLevelInfo>> getUserLevelInfo(@Body RequestBody requestBody);

    /**
     * 用户级别信息
     */
    @POST("api/customer/v1/open/user/level/my/invite")
    Observable<BaseHttpResult<InviteDetailCount>> getInviteList(@Body RequestBody body);

    /**
     * 用户团队(分页查询)
     */
    @POST("api/customer/v1/open/user/level/my/bxfans/list")
    Observable<BaseHttpResult<BxFans>> getBxfansList(@Body RequestBody body);

    /**
     * 用户团队统计（下单客户数量、用户注册数量、总交易额）
     *
     * @param body body
     */
    @POST("api/customer/v2/open/user/level/my/bxfans/statistics")
    Observable<BaseHttpResult<Map<String, String>>> getBxfansStatistics(@Body RequestBody body);

    /**
     * 用户填写邀请码
     */
    @POST("api/customer/v1/open/bx/box/user/bind-parent")
    Observable<BaseHttpResult> submitInviteCode(@Body RequestBody body);

    /**
     * 拥有盒友用户可获取
     * 获取邀请码与上级用户的基础信息
     */
    @POST("api/customer/v1/open/user/level/parent/code")
    Observable<BaseHttpResult<NewUpRefer>> getParentInfo(@Body RequestBody body);

    /**
     * 盒友朋友列表
     */
    @POST("api/customer/v1/open/bx/box/user/my-invite/list")
    Observable<BaseHttpResult<BoxFriendDetail>> getFriendList(@Body RequestBody body);

    /**
     * 盒友朋友统计接口
     */
    @GET("api/customer/v1/open/bx/box/my-invite/statistic")
    Observable<BaseHttpResult<Map<String, String>>> getBoxFriendStatistics(@Query("userId") String userId);


    /**
     * 获取用户佣金
     */
    @POST("api/commission/v2/open/UserCommission/getUserEarning")
    Observable<BaseHttpResult<UserEarning>> getUserEarning(@Body RequestBody body);

    /**
     * 获取用户全部佣金
     */
    @POST("api/commission/v2/open/UserCommission/getUserEarningMyPromotion")
    Observable<BaseHttpResult<NewCommission>> getMyCommission(@Body RequestBody body);
}
