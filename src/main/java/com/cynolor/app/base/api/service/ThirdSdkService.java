package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.youzhan.entity.YouZhanToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 第三方SDK接口: 有赞商城登录、积分同步和注入的js
 */
public interface ThirdSdkService {

    /**
     * 有赞登录token
     */
    @FormUrlEncoded
    @POST("api/third-sdk/youzan/token")
    Observable<BaseHttpResult<YouZhanToken>> getYouZanToken(
            @Field("user_id") String uid,
            @Field("mobile") String mobile
    );

    /**
     * 同步有赞积分
     */
    @FormUrlEncoded
    @POST("api/third-sdk/youzan/sync")
    Observable<BaseHttpResult> syncYouZan(
            @Field("user_id") String uid
    );

    /**
     * 有赞页面要注入的js
     */
    @GET("api/third-sdk/youzan/js")
    Observable<BaseHttpResult<String[]>> getJS(
            @Query("url") String url
    );
}
