/*
 * Search request body whose four constructors each fill a different subset of fields: topic
 * listings, category listings, keyword search with a price range, and keyword search with a coupon
 * filter. Any field a constructor does not set stays null. Only the category constructor derives a
 * value, setting carefulChannel from channelType and platform.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

/**
 * 搜索结果 请求参数类
 */
public class BHSSearchResultRequestBody {

    /**
     * keyword : 搜索关键词
     * platform : JD，PDD
     * sortKey : 排序字段
     * sortValue : 排序方向
     * lowPrice : 最低价格
     * highPrice : 最高价格
     * pageNum  : 页码
     * pageSize : 每页数目
     * filterCoupon : 优惠券筛选
     * topicId : 专题id
     */
    public String keyword;
    public String platform;
    public String sortKey;
    public String sortValue;
    public String lowPrice;
    public String highPrice;
    public Integer filterCoupon;
    public Integer pageNum;
    public Integer pageSize;
    public Integer juHuaSuan;
    public String cid;
    public String secondCid;
    public String carefulChannel;
    public String pageId;

    public String topicId;
    public String tagType;

    /**
     * 按专题获取商品列表
     */
    public BHSSearchResultRequestBody(String platform, String topicId,String tagType, Integer pageNum, Integer pageSize, String pageId) {
        this.platform = platform;
        this.topicId = topicId;
        this.tagType = tagType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.pageId = pageId;
    }

    /**
     * 获取分类商品列表
     * @param channelType -1时京东、拼多多请求精选频道
     * @param platform
     * @param cid
     */
    public BHSSearchResultRequestBody(int channelType, String platform, String cid,String pageId, Integer pageNum, Integer pageSize) {
        this.platform = platform;
        this.cid = cid;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.pageId = pageId;
        // Example: channelType -1 with platform "JD" or "PDD" sets carefulChannel to "1"; -1 with
        // any other platform, or any other channelType, leaves it null. equals is called on the
        // literal, so a null platform does not throw.
        if(channelType == -1 && ("JD".equals(platform) || "PDD".equals(platform))){
            this.carefulChannel = "1";
        }
    }

    /**
     * Same fields as the coupon constructor below except that filterCoupon stays null; here
     * pageNum and pageSize come before the price bounds, while there they come after them.
     */
    public BHSSearchResultRequestBody(String keyword, String platform, String sortKey, String sortValue,Integer pageNum, Integer pageSize, String lowPrice, String highPrice) {
        this.keyword = keyword;
        this.platform = platform;
        this.sortKey = sortKey;
        this.sortValue = sortValue;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
    }

    /**
     * 按关键词、价格区间和优惠券筛选获取商品列表
     * @param couponType 优惠券筛选
     */
    public BHSSearchResultRequestBody(String keyword, String platform, String sortKey, String sortValue, String lowPrice, String highPrice, Integer couponType, Integer pageNum, Integer pageSize) {
        this.keyword = keyword;
        this.platform = platform;
        this.sortKey = sortKey;
        this.sortValue = sortValue;

        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.filterCoupon =couponType;

        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
