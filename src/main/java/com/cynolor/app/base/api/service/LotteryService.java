/*
 * Declares the Retrofit endpoints for the lucky-draw activity: reading the activity config, the
 * user's draw-count records, making a draw, and reading the overall and per-user winning records.
 * Each method returns an RxJava Observable of BaseHttpResult that sends its request when
 * subscribed, and every call carries the BX_Domain header with value api_v2. Only the draw itself
 * is a form POST; the other calls are GET queries.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.DrawRecord;
import com.cynolor.app.lottery.entity.LotteryInfo;
import com.cynolor.app.lottery.entity.LuckyDraw;
import com.cynolor.app.lottery.entity.PrizeActivityConfig;
import com.cynolor.app.lottery.entity.UserDrawRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The four calls after getLuckdrawConfig all take an activityId. getLuckdrawRecord is keyed by
 * activity alone, the others also send userId, and the two paged calls add pageNo and pageSize.
 */
public interface LotteryService {
    //获取抽奖活动配置
    @Headers("BX_Domain:api_v2")
    @GET("api/luckdraw/config")
    Observable<BaseHttpResult<PrizeActivityConfig>> getLuckdrawConfig(@Query("userId") String userId);

    //获取我的抽奖次数
    @Headers("BX_Domain:api_v2")
    @GET("api/luckdraw/getNumRecordList")
    Observable<BaseHttpResult<List<UserDrawRecord>>> getMyLuckdrawRecord(@Query("activityId") String activity_id, @Query("userId") String userId,
                                                                         @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //开始抽奖
    @Headers("BX_Domain:api_v2")
    @POST("api/luckdraw/go")
    @FormUrlEncoded
    Observable<BaseHttpResult<LotteryInfo>> getLotteryInfo(@Field("activityId") String activityId, @Field("userId") String userId);

    //抽奖纪录
    @Headers("BX_Domain:api_v2")
    @GET("api/luckdraw/draw_record")
    Observable<BaseHttpResult<DrawRecord>> getLuckdrawRecord(@Query("activityId") String activity_id);
    //抽奖纪录
    @Headers("BX_Domain:api_v2")
    @GET("api/luckdraw/my_draw_record")
    Observable<BaseHttpResult<List<LuckyDraw>>> getMyWinningRecord(@Query("activityId") String activityId,
                                                                   @Query("userId") String userId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

}
