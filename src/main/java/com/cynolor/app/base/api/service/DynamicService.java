package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabStrategy.model.Channel;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeCourseListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * DynamicService 动态接口文件
 */
public interface DynamicService {

    /**
     * 获取首页网速达人队列
     */
    @GET("/api/business-college/article-channel/get")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Channel>>> getChannel();

    /**
     * 文章列表
     *
     * @param channelId
     * @param pageSize
     * @param pageNum
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/business-college/search")
    Observable<BaseHttpResult<BussinessCollegeSearch>> getBusinessCollegeMaterial2(@Field("channelId") String channelId,
                                                                                   @Field("id") String groupId,
                                                                                   @Field("type") Integer type,
                                                                                   @Field("orderBy") String orderBy,
                                                                                   @Field("keyword") String keyword,
                                                                                   @Field("platformType") int platformType,
                                                                                   @Field("pageNum") int pageNum,
                                                                                   @Field("pageSize") int pageSize);


    /**
     * 网速资讯详情
     *
     * @param busArticleId
     */
    @GET("/api/business-college/article/detail")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessCollegeArtcile(@Query("busArticleId") long busArticleId);


    /**
     * 网速达人渠道列表
     *
     * @param channelId
     */
    @GET("/api/business-college/group")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<CollegeChannel>>> getBussinessCollegeChannel(@Query("channelId") String channelId);

    /**
     * 网速达人首页
     *
     * @param channelId
     * @param pageSize
     * @param pageNum
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("/api/business-college/search")
    Observable<BaseHttpResult<BussinessCollegeSearch>> getBussinessCollegeList(@Field("channelId") String channelId,
                                                                               @Field("groupId") String id,
                                                                               @Field("pageNum") int pageNum,
                                                                               @Field("pageSize") int pageSize);


    /**
     * 点赞 收藏 分享 +1
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("/api/business-college/counter")
    Observable<BaseHttpResult<Integer>> getCounter(@Field("channelId") String channelId,
                                                   @Field("counterType") int counterType,//类型：1=赞，2=分享，3=收藏
                                                   @Field("id") long id);

    /**
     * 点赞 收藏 分享 +1
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/business-college/counter")
    Observable<BaseHttpResult<Integer>> doBusinessCollegeCounter(@Field("channelId") String channelId,
                                                                 @Field("counterType") int counterType,//类型：1=赞，2=分享，3=收藏
                                                                 @Field("id") String id);

    /**
     * 获取资料库分组
     */
    @GET("api/business-college/group")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<MaterialCategory>>> getBusinessCollegeGroup(@Query("channelId") String channelId);

    /**
     * 搜索资料库素材
     */
    @FormUrlEncoded
    @POST("api/business-college/search")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<BussinessCollegeSearch>> getBusinessCollegeMaterial(
            @Field("channelId") String channelId,
            @Field("groupId") String groupId,
            @Field("tagId") String tagId,
            @Field("keyword") String keyword,
            @Field("orderBy") String orderBy,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    /**
     * 升级福利相关
     *
     * @param unuse
     */
    @FormUrlEncoded
    @POST("/api/upgrade-benefit/v2-load")
    Observable<BaseHttpResult<UpgradeUserBean>> getUpgradeBenefit(@Field("unuse") String unuse);
    /**
     * 首页网速达人-优才公开课
     */
    @Headers({"BX_Domain:api_v2"})
    @FormUrlEncoded
    @POST("/api/business-college/search")
    Observable<BaseHttpResult<UpgradeCourseListBean>> getUpgradeCourse(@Field("channelId") String channelId,
                                                                       @Field("pageNum") int pageNum,
                                                                       @Field("pageSize") int pageSize
    );
}
