package com.cynolor.app.base.api.service;

import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.College;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Persion;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.TabTopic;
import com.cynolor.app.dynamic.entity.Topic;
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
                                                                                   @Field("groupId") String groupId,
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

    /**
     * 社区首页(动态分类)
     */
    @GET("api/dynamic/home")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Dynamic>> getDynamicList();

    /**
     * 笔记列表
     *
     * @param uid  用户id, 空为全部
     * @param type 分类
     */
    @GET("api/dynamic/note/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Note>>> getDynamicNoteList(@Query("page_size") int page_size,
                                                             @Query("page_no") int page_no,
                                                             @Query("uid") String uid,
                                                             @Query("type") String type);

    /**
     * 笔记详情
     */
    @GET("api/dynamic/note/detail")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Note>> getNoteDetail(@Query("note_id") String noteId);

    /**
     * 发布笔记
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/publish")
    Observable<BaseHttpResult> notePublish(@Field("title") String title,
                                           @Field("content") String content,
                                           @Field("video") String video,
                                           @Field("image") String image,
                                           @Field("topic") String topic,
                                           @Field("location") String location,
                                           @Field("is_top") String is_top);

    /**
     * 编辑笔记
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/edit")
    Observable<BaseHttpResult> noteEdit(@Field("note_id") String note_id,
                                        @Field("title") String title,
                                        @Field("content") String content,
                                        @Field("video") String video,
                                        @Field("image") String image,
                                        @Field("topic") String topic,
                                        @Field("location") String location,
                                        @Field("is_top") String is_top);

    /**
     * 删除笔记
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/remove")
    Observable<BaseHttpResult> noteRemove(@Field("note_id") String noteId);

    /**
     * 分享笔记 +1
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/share")
    Observable<BaseHttpResult> noteShare(@Field("note_id") String noteId);

    /**
     * 点赞笔记
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/like/add")
    Observable<BaseHttpResult> noteLikeAdd(@Field("note_id") String noteId);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/like/remove")
    Observable<BaseHttpResult> noteLikeRemove(@Field("note_id") String noteId);

    /**
     * 笔记标签
     */
    @GET("api/dynamic/note/tags")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<TabTopic>>> getNoteTags();

    /**
     * 笔记评论列表
     */
    @GET("api/dynamic/note/comment/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Comment>>> getNoteCommentList(@Query("page_size") int page_size,
                                                                @Query("page_no") int page_no,
                                                                @Query("note_id") String noteId);

    /**
     * 评论笔记
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/note/comment/add")
    Observable<BaseHttpResult> noteCommentAdd(@Field("note_id") String noteId,
                                              @Field("content") String content);

    /**
     * 话题列表
     */
    @GET("api/dynamic/topic/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Topic>>> getTopicList(@Query("page_size") int page_size,
                                                         @Query("page_no") int page_no);

    /**
     * 话题详情及其笔记
     */
    @GET("api/dynamic/topic/detail")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Topic>> getTopicDetails(@Query("page_size") int page_size,
                                                      @Query("page_no") int page_no,
                                                      @Query("topic_id") String topicId,
                                                      @Query("type") int type);

    /**
     * 用户主页及其笔记
     */
    @GET("api/dynamic/user/detail")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<Persion>> getPersionDetails(@Query("page_size") int page_size,
                                                          @Query("page_no") int page_no,
                                                          @Query("uid") String uid);

    /**
     * 关注列表
     */
    @GET("api/dynamic/user/following/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Follow>>> getFollowingList(@Query("page_size") int page_size,
                                                              @Query("page_no") int page_no,
                                                              @Query("uid") String uid);

    /**
     * 粉丝列表
     */
    @GET("api/dynamic/user/followed/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Follow>>> getFollowedList(@Query("page_size") int page_size,
                                                             @Query("page_no") int page_no,
                                                             @Query("uid") String uid);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/user/following/add")
    Observable<BaseHttpResult<Attention>> doFollowingAdd(@Field("uid") String uid);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @Headers({"BX_Domain:api_v2"})
    @POST("api/dynamic/user/following/remove")
    Observable<BaseHttpResult> doFollowingRemove(@Field("uid") String uid);

    /**
     * 商学院首页
     */
    @GET("api/dynamic/college/home")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<College>> getCollegeInfo();

    /**
     * 商学院课程列表
     */
    @GET("api/dynamic/college/course/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Plate>>> getCourseList(@Query("page_size") int page_size,
                                                          @Query("page_no") int page_no,
                                                          @Query("division_id") String divisionId);

    /**
     * 商学院板块列表
     */
    @GET("api/dynamic/college/classify/list")
    @Headers({"BX_Domain:api_v2"})
    Observable<BaseHttpResult<List<Plate>>> getClassifyList(@Query("page_size") int page_size,
                                                            @Query("page_no") int page_no,
                                                            @Query("division_id") String divisionId);
}
