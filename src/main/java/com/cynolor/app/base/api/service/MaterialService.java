/*
 * Declares the Retrofit endpoints for the material area: category tabs, listings by category,
 * user, keyword, recommendation or random pick, likes, follows and fans, browsing history,
 * publishing, deleting and search keywords. Every call carries the BX_Domain header with value
 * api_v2 and returns an RxJava Observable of BaseHttpResult that sends its request when
 * subscribed. Paged reads use the snake_case query names page_no and page_size. Writes such as
 * count, praise, follow and publish take a RequestBody that the caller builds and Retrofit sends
 * as it is.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialCount;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialPraise;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialSearchKey;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Most paths are fixed strings, but getPersionDetails puts the user id into the URL path, so a
 * null id makes Retrofit throw IllegalArgumentException before any request is sent. delMaterial
 * and deleteHistorySearch change server state through GET requests.
 */
public interface MaterialService {

    /**
     * Loads the home category index; it takes no parameters.
     */
    @GET("api/social-material-category/index-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<HomeMaterialBean>> getHome();

    /**
     * Loads the category list offered when publishing, unpaged.
     */
    @GET("api/social-material-category/get-zhongcao-types")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialClassify>>> getPublishTag();

    /**
     * Posts caller-built parameters and returns MaterialCount; the body's content type is whatever
     * the caller gave it.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/social-material/count")
    Observable<BaseHttpResult<MaterialCount>> materialCount(@Body RequestBody params);

    /**
     * Sends a like operation in a caller-built body and returns MaterialPraise.
     */
    @Headers(value = "BX_Domain:api_v2")
    @POST("api/social-material/home/praise-operator")
    Observable<BaseHttpResult<MaterialPraise>> praise(@Body RequestBody params);

    /**
     * Loads the child categories of parentId, which is sent as parent_id. Because it is an int,
     * the parameter is always present, and 0 goes out as parent_id=0 rather than being omitted.
     */
    @GET("api/social-material-category/index-child-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialClassify>>> getHomeTabChild(@Query("parent_id") int parentId);

    //不同种类查询
    @GET("api/social-material/get-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getTabMaterialList(
            @Query("attention") int attention,
            @Query("category_id") String categoryId,
            @Query("type") String type,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size);

    //关注人的列表
    @GET("api/social-material/home/my-attention")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<FollowInfo>>> getFollowingList(@Query("page_no") int page_no,
                                                                  @Query("page_size") int page_size);

    //粉丝的列表
    @GET("api/social-material/home/my-fans")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<FollowInfo>>> getFansList(@Query("page_no") int page_no,
                                                             @Query("page_size") int page_size);

    //我的点赞列表
    @GET("api/social-material/home/my-praise")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getMyPraiseList(@Query("page_no") int page_no,
                                                              @Query("page_size") int page_size);


    //收到的点赞列表
    @GET("api/social-material/home/received-praise")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getReceivedPraiseList(@Query("page_no") int page_no,
                                                                   @Query("page_size") int page_size);

    //个人详情
    @GET("api/social-material/home/{userId}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<PersonDetails>> getPersionDetails(@Path("userId") String id);


    //个人列表查询
    @GET("api/social-material/get-user-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getUserMaterialList(
            @Query("user_id") String user_id,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size);

    //发布动态
    @POST("api/social-material/submit")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> publishMaterial(@Body RequestBody params);


    //根据详情的随机列表查询
    @GET("api/social-material/get-random-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getRandomMaterialList(
            @Query("user_id") String user_id,
            @Query("id") String id,
            @Query("type") int type,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size);

    //根据关键字查询列表
    @GET("api/social-material/search-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getSearchMaterialList(
            @Query("search_key") String search_key,
            @Query("page_no") int page_no,
            @Query("page_size") int page_size);

    //删除动态
    @GET("api/social-material/delete-material")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> delMaterial(@Query("id") String id);

    //关注，取消
    @POST("api/social-material/home/attention-operator")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Follow>> doFollowing(@Body RequestBody params);

    //搜索词
    @GET("api/social-material/search-key")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<MaterialSearchKey>> getSearchKey();

    //获取推荐列表
    @GET("api/social-material/get-recommond-list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MaterialBean>>> getRecommondMaterialList(@Query("page_no") int page_no,
                                                                            @Query("page_size") int page_size);

    //删除搜索记录
    @GET("api/social-material/search-delete")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> deleteHistorySearch();

    //获取详情
    @GET("api/social-material/get-detail")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<MaterialBean>> getMaterialDetail(@Query("id") String id);

    //历史动态
    @GET("api/view-history/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<MyBrowseBean>>> getMyBrowseList(@Query("current_user_id") String current_user_id,
                                                                   @Query("page_no") int page_no,
                                                                   @Query("page_size") int page_size);
}
