/*
 * Declares the Retrofit endpoints for the account side of the app, covering login and SMS codes,
 * profile data, shipping addresses, bookmarks, withdrawal history, real-name verification, trade
 * password, notification settings, feedback and account removal. Retrofit turns each method into
 * an HTTP call. The reply is parsed into a BaseHttpResult that wraps the typed payload, or no
 * payload when the raw type is used. It comes back as an RxJava Observable that does nothing until
 * subscribed. Some flows span several calls in order: getVerify sends a code that login,
 * verifyMobile or changeMobile then submit, and the ref from submitRealAuthInfo goes back to
 * confirmRealAuthInfo with the SMS code. Retrofit requires every form-encoded method to declare at
 * least one field, which is why some methods take a placeholder unuse field.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.WechatLogin;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.H5Link;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.entity.resp.FeedBackInfo;
import com.cynolor.app.store.entity.resp.FeedbackType;
import com.cynolor.app.store.entity.resp.GlobalRegion;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.resp.NotifySet;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.helper.CashInfo;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfo;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfoV2;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthStatus;
import com.cynolor.app.store.entity.resp.helper.RealNameStatus;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 用户
 */
public interface AccountService {

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/login/wx")
    Observable<BaseHttpResult<WechatLogin>> wxLogin(
            @Field("code") String code
    );

    /**
     * 登陆，不是第三方登陆
     */
    @FormUrlEncoded
    @POST("api/login/mobile")
    Observable<BaseHttpResult<Login>> login(
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile,
            @Field("sms_code") String smsCode
    );

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("api/login/mobile")
    Observable<BaseHttpResult<Login>> login(
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile,
            @Field("sms_code") String smsCode,
            @Field("open_id") String openId
    );

    /**
     * 获取账户
     */
    @GET("api/my/info")
    Observable<BaseHttpResult<PersonInfo>> getPersonInfo();


    /**
     * Fetches the Launch payload with user_id in the query string. When user_id is null, Retrofit
     * leaves the parameter out of the URL entirely rather than sending an empty value. This lets
     * the call be made without a user id.
     */
    @GET("api/launch")
    Observable<BaseHttpResult<Launch>> getLaunch(
            @Query("user_id") String user_id
    );

    /**
     * 获取未使用优惠券数量
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/coupon/list/unused/count")
    Observable<BaseHttpResult<Integer>> getUnusedCount();

    /**
     * 通过邀请码获取用户信息
     */
    @Headers("BX_Domain:api_v2")
    @GET("api/user")
    Observable<BaseHttpResult<PersonInfo>> getUser(@Query("invite_code") String invite_code);

    /**
     * Reads the api/my payload as PersonMy. That is a different type from the PersonInfo returned
     * by api/my/info, so the two endpoints are not interchangeable even though both paths sit
     * under api/my.
     */
    @GET("api/my")
    Observable<BaseHttpResult<PersonMy>> getPersonMy();

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseHttpResult> getVerify(
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile
    );

    /**
     * 发送验证码
     *
     * @param type 验证码类型
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseHttpResult> getVerify(
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile,
            @Field("type") int type
    );

    /**
     * 获取地址列表
     */
    @GET("api/my/shipping-address")
    Observable<BaseHttpResult<List<Address>>> getAddressList(
            @Query("keyword") String keyword,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize
    );

    /**
     * 新增地址
     *
     * @param isDefault 是否为默认地址
     */
    @FormUrlEncoded
    @POST("api/my/shipping-address/add")
    Observable<BaseHttpResult> addAddress(
            @Field("name") String name,
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("is_default") String isDefault
    );

    /**
     * Sends a block of free text as the single text form field and receives one parsed Address
     * rather than a list. A null text would leave the form body without that field.
     */
    @FormUrlEncoded
    @POST("api/my/shipping-address/match")
    Observable<BaseHttpResult<Address>> getShippingAddressMath(@Field("text") String text);

    /**
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("api/my/shipping-address/edit")
    Observable<BaseHttpResult> updateAddress(
            @Field("address_id") String addressId,
            @Field("name") String name,
            @Field("region_code") String regionCode,
            @Field("mobile") String mobile,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("is_default") String isDefault
    );

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("api/my/shipping-address/remove")
    Observable<BaseHttpResult> delAddress(
            @Field("address_id") String addressId
    );


    /**
     * Reads bookmarked goods page by page. Unlike most list reads in this interface it is a form
     * POST, so page_no and page_size travel in the request body, not the query string. Both are
     * primitive ints, so they are always sent.
     */
    @FormUrlEncoded
    @POST("api/my/bookmarks")
    Observable<BaseHttpResult<List<Goods>>> getCollection(
            @Field("page_no") int pageNo,
            @Field("page_size") int pageSize
    );

    /**
     * Removes one bookmark keyed by goods_id, the goods identifier. The raw BaseHttpResult carries
     * no typed payload, so callers can read only the success or failure envelope.
     */
    @FormUrlEncoded
    @POST("api/my/bookmarks/remove")
    Observable<BaseHttpResult> delCollection(
            @Field("goods_id") String goodsId
    );

    /**
     * Returns the about page as an H5Url. This and the three getters below share the same shape,
     * take no arguments and differ only in path.
     */
    @GET("api/about-us")
    Observable<BaseHttpResult<H5Url>> getAboutUs();

    /**
     * Despite its name, this reads the api/help path. The api/help/wechat path backs getQRHelper,
     * which parses into H5Link instead of H5Url.
     */
    @GET("api/help")
    Observable<BaseHttpResult<H5Url>> getServerUrl();

    /**
     * Returns the user agreement page link. getShare reads agreement links by key through the
     * separate api/get_agreement path.
     */
    @GET("api/user-agreement")
    Observable<BaseHttpResult<H5Url>> getAgreements();

    /**
     * Returns the privacy page link with the same H5Url wrapper as the about, help and agreement
     * getters.
     */
    @GET("api/user-privacy")
    Observable<BaseHttpResult<H5Url>> getPrivacy();

    /**
     * Marked deprecated, so calls compile with a warning. It reads the api/assistant summary as
     * CashInfo, while the withdrawal history below uses the api/assistant/withdraw path.
     */
    @Deprecated
    @GET("api/assistant")
    Observable<BaseHttpResult<CashInfo>> getCashInfo();

    /**
     * Paged withdrawal history filtered by status. All three getCashHistory overloads hit the same
     * path and differ only in which query parameters they send. Because status is a primitive int
     * it is always sent, so this overload cannot express "no status filter"; use the two-argument
     * overload for that.
     */
    @GET("api/assistant/withdraw")
    Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize,
            @Query("status") int status
    );

    /**
     * Same endpoint with no status parameter at all, so the request carries only page_no and
     * page_size. Both are primitive ints and always present.
     */
    @GET("api/assistant/withdraw")
    Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize
    );

    /**
     * Free-form variant in which every map entry becomes a query parameter named by its key. Each
     * value is converted to a string with toString. Retrofit throws IllegalArgumentException for a
     * null key or value in a QueryMap, so leave absent filters out of the map instead of putting
     * null. Example: the entries page_no=1, page_size=20, status=2 yield
     * page_no=1&page_size=20&status=2 in the map's iteration order.
     */
    @GET("api/assistant/withdraw")
    Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(
            @QueryMap Map<String, Object> map
    );

    /**
     * 提交实名认证
     */
    @FormUrlEncoded
    @POST("api/my/certification")
    Observable<BaseHttpResult<RealNameStatus>> submitRealAuth(
            @Field("real_name") String realName,
            @Field("id_card_no") String idCardNo,
            @Field("bank_no") String bankNo,
            @Field("bank_name") String bankName,
            @Field("bank_area") String bakArea,
            @Field("bank_mobile") String bankMobile
    );

    /**
     * 获取上次提交的实名认证信息
     */
    @FormUrlEncoded
    @POST("api/my/certification/query")
    Observable<BaseHttpResult<RealNameAuthInfo>> getLastInfo(
            @Field("unuse") String unuse
    );


    /**
     * 切换手机号码
     *
     * @param oldMobile    旧手机号码
     * @param newMobile    新手机号码
     * @param smsVerifyNum 新手机验证码
     */
    @FormUrlEncoded
    @POST("api/my/mobile/change")
    Observable<BaseHttpResult> changeMobile(
            @Field("old_mobile") String oldMobile,
            @Field("new_mobile") String newMobile,
            @Field("new_mobile_sms_code") String smsVerifyNum
    );

    /**
     * 校验手机号码和验证码
     *
     * @param mobile       手机号码
     * @param smsVerifyNum 验证码
     */
    @FormUrlEncoded
    @POST("api/my/mobile/verify")
    Observable<BaseHttpResult> verifyMobile(
            @Field("mobile") String mobile,
            @Field("sms_code") String smsVerifyNum,
            @Field("type") int type
    );

    /**
     * 半实名
     *
     * @param name         姓名
     * @param idcard       证件号
     * @param bankNo       银行卡号
     * @param bankName     银行名字
     * @param bankArea     地址
     * @param mobile       手机号
     * @param certificates 证件照
     * @param brithday     生日
     * @param gender       性别
     * @param country      国家
     */
    @FormUrlEncoded
    @POST("api/my/real-name-v2/auth-submit")
    Observable<BaseHttpResult<RealNameAuthStatus>> submitRealAuthInfo(
            @Field("auth_name") String name,
            @Field("auth_no") String idcard,
            @Field("auth_type") String type,
            @Field("bank_no") String bankNo,
            @Field("bank_name") String bankName,
            @Field("bank_area") String bankArea,
            @Field("bank_mobile") String mobile,
            @Field("certificates") String certificates,
            @Field("birthday") String brithday,
            @Field("gender") String gender,
            @Field("country") String country
    );

    /**
     * 半实名: 提交时收到的短信验证码确认, ref 为提交返回的 authRef
     */
    @FormUrlEncoded
    @POST("api/my/real-name-v2/auth-confirm")
    Observable<BaseHttpResult<String>> confirmRealAuthInfo(
            @Field("auth_name") String name,
            @Field("auth_no") String idcard,
            @Field("auth_type") String type,
            @Field("bank_no") String bankNo,
            @Field("bank_name") String bankName,
            @Field("bank_area") String bankArea,
            @Field("bank_mobile") String mobile,
            @Field("certificates") String certificates,
            @Field("birthday") String brithday,
            @Field("gender") String gender,
            @Field("country") String country,
            @Field("sms_code") String smsCode,
            @Field("ref") String ref
    );

    /**
     * 获取实名认证状态
     */
    @GET("api/my/real-name-v2/auth-status")
    Observable<BaseHttpResult<Integer>> getRealNameStatus();

    /**
     * 获取半实名认证信息
     */
    @GET("api/my/real-name-v2/auth-info")
    Observable<BaseHttpResult<RealNameAuthInfoV2>> getRealNameInfo();


    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("api/my/bind-invitecode")
    Observable<BaseHttpResult> submitInviteCode(@Field("invite_code") String inviteCode);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("api/my/info/edit")
    Observable<BaseHttpResult> updateInfo(@FieldMap Map<String, String> fieldMap);

    /**
     * 身份证实名认证发送验证码
     */
    @FormUrlEncoded
    @POST("api/my/real-name/send-verification-code")
    Observable<BaseHttpResult> sendCode(@Field("unuse") String param);

    /**
     * 身份证实名认证校验短信验证码
     */
    @FormUrlEncoded
    @POST("api/my/real-name/check-verification-code")
    Observable<BaseHttpResult> verifyCode(@Field("userId") String userId,
                                          @Field("verificationCode") String verificationCode);

    /**
     * 更新银行卡号
     */
    @FormUrlEncoded
    @POST("api/my/real-name/update-bank-card")
    Observable<BaseHttpResult> modifyBankNo(
            @Field("bankNo") String bankNo,
            @Field("bankName") String bankName,
            @Field("bankArea") String bankArea,
            @Field("mobile") String mobile
    );

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("api/my/trade-password/set-up")
    Observable<BaseHttpResult> setPayPassWord(@Field("password") String pass,
                                              @Field("verificationCode") String verificationCode);

    /**
     * 支付密码验证码
     */
    @FormUrlEncoded
    @POST("api/my/trade-password/send-verification-code")
    Observable<BaseHttpResult> sendVerificationCode(@Field("unuse") String unuse);

    /**
     * 获取公钥
     */
    @FormUrlEncoded
    @POST("api/my/trade-password/get-public-key")
    Observable<BaseHttpResult<String>> getPublicKey(
            @Field("unuse") String unuse
    );


    /**
     * 获取通知设置列表
     */
    @GET("api/message/settings")
    Observable<BaseHttpResult<List<NotifySet>>> getNotifyList();


    /**
     * 修改消息通知设置
     */
    @FormUrlEncoded
    @POST("api/message/settings/edit")
    Observable<BaseHttpResult> modifyNotifySet(
            @Field("msg_channel_id") String msgChannelId,
            @Field("seting") int seting
    );


    /**
     * 获取二维码帮助页连接
     */
    @GET("api/help/wechat")
    Observable<BaseHttpResult<H5Link>> getQRHelper();

    /**
     * Lists feedback categories. It carries the BX_Domain header set to api_v2, the same value
     * used by getUnusedCount and getUser, which the other account endpoints do not send.
     */
    @Headers("BX_Domain:api_v2")
    @GET("api/advice/getAdvice")
    Observable<BaseHttpResult<List<FeedbackType>>> getFeedbackType();


    /**
     * Submits one feedback entry. The caller supplies createdAt, userId and username as form
     * fields alongside content and pic. Any String left null is dropped from the body, while
     * adviceStatus, a primitive int, is always sent.
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/advice/addAdvice")
    @FormUrlEncoded
    Observable<BaseHttpResult> addAdvice(
            @Field("adviceStatus") int adviceStatus,
            @Field("content") String content,
            @Field("createdAt") String createdAt,
            @Field("mobile") String mobile,
            @Field("pic") String pic,
            @Field("userId") String userId,
            @Field("username") String username
    );

    /**
     * Pages feedback entries for a userId using the camel-case pageIndex and pageSize names, not
     * the page_no and page_size used elsewhere in this interface. The payload is a single
     * FeedBackInfo object rather than a List.
     */
    @Headers("BX_Domain:api_v2")
    @POST("api/advice/getAdviceList")
    @FormUrlEncoded
    Observable<BaseHttpResult<FeedBackInfo>> getAdviceList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("userId") String userId
    );

    /**
     * 注销账号
     */
    @GET("api/my/info/logout")
    Observable<BaseHttpResult> delAccountStatus();

    /**
     * 注销账号验证
     */
    @GET("api/my/info/logout/all/verify")
    Observable<BaseHttpResult<Boolean>> logoutAllVerify();

    /**
     * 注销账号
     */
    @GET("api/my/info/logout/all")
    Observable<BaseHttpResult> logoutAll();

    /**
     * 获取支付证件类型
     */
    @GET("api/my/real-name-v2/auth-country")
    Observable<BaseHttpResult<List<RealNameAuthInfoV2.Bean>>> getAuthCountry();

    /**
     * Lists banks under the same api/my/certification prefix as submitRealAuth and getLastInfo. It
     * takes no parameters and returns the whole list in one response.
     */
    @GET("api/my/certification/bank")
    Observable<BaseHttpResult<List<Bank>>> getBankList();

    /**
     * Paged list of mobile region codes from api/mobile-region, with both paging ints always sent.
     * getGlobalRegion, by contrast, returns its region list in one unpaged call.
     */
    @GET("api/mobile-region")
    Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodeList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);


    /**
     * 获取协议
     */
    @GET("api/get_agreement")
    Observable<BaseHttpResult<H5Url>> getShare(
            @Query("key") String agreementType
    );


    /**
     * 获取全球区号
     */
    @GET("api/global-region")
    Observable<BaseHttpResult<List<GlobalRegion>>> getGlobalRegion();
}
