/*
 * Declares shared Retrofit endpoints for multipart image uploads, batch event reporting and the
 * province list, and every request carries the BX_Domain:api_v2 header. The uploads return a Call
 * that the caller must execute or enqueue. Event reporting and the province list return
 * Observables that run on subscription.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.base.widget.picker.ProvinceBean;
import com.cynolor.app.collect.bsnl.EventResponse;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.sdks.image.UploadShot;
import com.cynolor.app.store.entity.UploadShotEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * collectList sends the whole batch as one form field named data and returns EventResponse
 * directly rather than a BaseHttpResult wrapper.
 */
public interface CommonService {
    /**
     * 上传图片
     *
     * @param fileParts
     */
    @Multipart
    @Headers({"BX_Domain:api_v2"})
    @POST("api/bsnl-oss/appUpload")
    Call<BaseHttpResult> uploadPicsNew(@Part List<MultipartBody.Part> fileParts);
    /**
     * 上传统一使用
     */
    @Multipart
    @Headers({"BX_Domain:api_v2"})
    @POST("api/bsnl-oss/appUploadShot")
    Call<BaseHttpResult<UploadShot>> appUploadShot(@Part List<MultipartBody.Part> fileParts);

    /**
     * Posts to the same path as appUploadShot but adds a shot part converted from the boolean, and
     * reads the reply as UploadShotEntity instead of UploadShot.
     */
    @Multipart
    @Headers({"BX_Domain:api_v2"})
    @POST("api/bsnl-oss/appUploadShot")
    Call<BaseHttpResult<UploadShotEntity>> uploadPicsShot(@Part List<MultipartBody.Part> fileParts, @Part("shot") boolean isShot);

    /**
     * 埋点数据批量上报
     * @param list list
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/heap/v2/batch/collect")
    Observable<EventResponse> collectList(@Field("data") String list);
    /**
     * 获取省市-bsnl
     * getCityList
     *
     * @return Observable<BaseHttpResult<List<ProvinceBean>>>
     */
    @Headers({"BX_Domain:api_v2"})
    @GET("api/bsnl-user-center/province/list")
    Observable<BaseHttpResult<List<ProvinceBean>>> getCityList();
}
