/*
 * Declares the payment endpoints as Retrofit calls that return RxJava Observables of
 * BaseHttpResult, so nothing is sent until a caller subscribes. Three methods post the same form
 * to the order pay endpoint and differ only in the response type the body is parsed into, so the
 * caller picks the method that matches the pay_channel it sends. The other calls read the pay
 * result for an order, list channels, send a prebuilt pay body and fetch the gift package after
 * payment.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.AliPay;
import com.cynolor.app.pay.entity.resp.PayChannel;
import com.cynolor.app.pay.entity.resp.PayDetail;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.pay.entity.resp.UnionPay;
import com.cynolor.app.pay.entity.resp.WechatPay;
import com.cynolor.app.store.entity.GiftReceive;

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

public interface PayService {

    /**
     * Same endpoint and fields as unionPay and pay; only the parsed result type differs.
     */
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseHttpResult<AliPay>> aliPay(@Field("pay_channel") String pay_channel, @Field("order_no") String order_no,
                                               @Field("data_src") String data_src);

    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseHttpResult<UnionPay>> unionPay(@Field("pay_channel") String pay_channel, @Field("order_no") String order_no,
                                                  @Field("data_src") String data_src);

    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseHttpResult<WechatPay>> pay(@Field("pay_channel") String pay_channel, @Field("order_no") String order_no,
                                              @Field("data_src") String data_src);


    /**
     * The order number is put into the URL path rather than sent as a form field.
     */
    @Headers("BX_Domain:api_v2")
    @GET("api/order/pay/result/{order_no}")
    Observable<BaseHttpResult<PayDetail>> onPayDetail(@Path("order_no") String order_no);

    //支付渠道
    @FormUrlEncoded
    @POST("api/pay/pay-channel")
    Observable<BaseHttpResult<List<PayChannel>>> getChannel(@Field("unuse") String unuse);

    //支付接口
    @POST("api/pay")
    Observable<BaseHttpResult<PayRespon>> orderPay(@Body RequestBody body);

    //支付成功后获得的礼物包信息
    @GET("api/gift/paySuccess")
    @Headers("BX_Domain:api_v2")
    Observable<BaseHttpResult<GiftReceive>> getGiftReceive(@Query("orderType") int orderType);
}
