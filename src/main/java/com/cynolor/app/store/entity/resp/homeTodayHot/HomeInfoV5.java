/*
 * Serializable V5 home page payload holding banners, notices, menus, advert slots, tabs, a
 * best-seller block and jump settings. getMd5 hashes the Gson JSON of the whole object, so two
 * instances with equal field values give the same result.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class HomeInfoV5 implements Serializable {
    public List<BannerV5> bannerList; //轮播图
    public List<BannerV5> advertListBrand; // 品牌广告
    public List<Notify> noticeList; //消息通知
    public List<Goods> menuList; //首页分类导航
    public List<Goods> advertListOne; //首页分类导航下方的推荐位
    public List<HomeTabV5> tabList; //首页tab

    public int showType; //0  tab 1+ tab 标识
    public List<Goods> advertListTwo; //tab下方 广告位

    public HomeInfoSeller bestSellerActivityRespVO; //第一种样式对象

    public List<BannerV5> advertListRefresh; //第一种样式下一波来袭

    public String jumpSignUrl;

    public HomeJump homeJump;


    /**
     * Any change in a serialized field, nested lists included, changes the JSON and therefore the
     * hash.
     */
    public String getMd5(){
        return Md5Util.toLong(new Gson().toJson(this));
    }
}
