/*
 * V5.5 home page payload that gathers the data for each home section: banners, a brand sale
 * carousel and nine-grid, a sales ranking, notices, hot categories, rolling tips, function
 * entries, activity images, a pull-down image, recommendations, a sign link, a HomeJump and the
 * top colour value.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.app.store.ui.tabToday.entity.BxFunction;
import com.cynolor.app.store.ui.tabToday.entity.BxSalesRanking;

import java.util.List;

public class HomeInfoV5_5 {
    public List<BannerV5> bannerList;
    public List<BannerV5> advertListBrandBanner; //品牌特卖轮播
    public List<BxSalesRanking> directSalesRankingDTOS; //热销榜单
    public List<BannerV5> advertListBrandSudoku; //品牌特卖九宫格
    public List<Notify> noticeList; //滚动广告
    public List<BxCategory> cateRecommendList; //  热销分类
    public List<BannerV5> rollBannerList; //  滚动tips
    public List<BxFunction> menuList; //功能入口
    public List<BannerV5> advertListOne; //专属活动 图片
    public List<BannerV5> advertListRefresh; //下拉二楼图片
    public List<BussinessCollegeMaterial> zhongCaoRecommendList; //种草推荐
    public String jumpSignUrl;
    /**
     * Its target is parsed only when HomeJump.getJson is called.
     */
    public HomeJump homeJump;
    public String functionBackground; //顶部色值

}
