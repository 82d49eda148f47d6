/*
 * Declares Retrofit endpoints for commission home and box data, income and withdrawal order lists,
 * regional box-coin claims, promoted goods and per-user order statistics, all returning
 * Observables of BaseHttpResult. Only the api/commission calls carry the BX_Domain:api_v2 header;
 * the assistant and region calls are sent without it. Paged calls take page_no and page_size query
 * values, and commission time ranges are passed as long start_time and end_time queries.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;
import com.cynolor.app.store.entity.resp.helper.CommissionHome;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.entity.resp.helper.PersonData;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;
import com.cynolor.app.store.entity.resp.helper.ZoneItemCount;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The form-encoded methods take a caller-filled Map whose entries become form fields. Retrofit
 * writes each value with toString and rejects a null key or value with an exception, so the map
 * must hold only non-null entries. getPersonData substitutes uid into the URL path, URL-encoded.
 */
public interface HelperService {

    /**
     * 信息及费用
     */
    @GET("api/commission")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<CommissionHome>> getCommissionHome();
    /**
     * 地图盒子
     */
    @GET("api/commission/box")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<BoxCommission>>> getBoxList();
    /**
     * 收益主页信息
     * @param map
     */
    @FormUrlEncoded
    @POST("api/assistant/order")
    Observable<BaseHttpResult<List<IncomeItem>>> getIncome(@FieldMap Map<String, Object> map);

    /**
     * Same contract as getIncome, with form fields from the map and a List<IncomeItem> result, but
     * posted to the withdraw order path.
     */
    @FormUrlEncoded
    @POST("api/assistant/withdraw/order")
    Observable<BaseHttpResult<List<IncomeItem>>> getWithDrawOrderList(@FieldMap Map<String, Object> map);

    /**
     * 领取地区盒币
     */
    @GET("api/my/region/add")
    Observable<BaseHttpResult> submitZone(@Query("mobile") String mobile);

    /**
     * 地区盒币列表
     */
    @GET("api/my/region")
    Observable<BaseHttpResult<ZoneItemCount>> getZoneList(
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize
    );

    /**
     * Posts the map as form fields to the assistant goods path and reads back a List<SpreadItem>;
     * like the other assistant calls, it sends no domain header.
     */
    @FormUrlEncoded
    @POST("api/assistant/goods")
    Observable<BaseHttpResult<List<SpreadItem>>> getSpreadList(@FieldMap Map<String, Object> map);

    /**
     * 获取佣金列表
     * @param page_size
     * @param page_no
     * @param status
     * @param start_time
     * @param end_time
     */
    @GET("api/commission/detail")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Commission>> getCommission(
            @Query("page_size") int page_size,
            @Query("page_no") int page_no,
            @Query("status") int status,
            @Query("start_time") long start_time,
            @Query("end_time") long end_time
    );
    /**
     * 获取退款佣金列表
     * @param page_size
     * @param page_no
     * @param status
     * @param start_time
     * @param end_time
     */
    @GET("api/commission/detail/refund")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Commission>> getCommissionRefunds(
            @Query("page_size") int page_size,
            @Query("page_no") int page_no,
            @Query("status") int status,
            @Query("start_time") long start_time,
            @Query("end_time") long end_time);

    /**
     * 获取人员统计
     * @param uid
     */
    @GET("api/commission/statistics/order/{uid}")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<PersonData>> getPersonData(@Path("uid") String uid);
}
