/*
 * Image advert built on Goods that adds width and height and nests child BannerV5 entries for grid
 * or carousel layouts.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * 图片广告
 */
public class BannerV5 extends  Goods {

    public int width; //宽

    public int height; //高

    public List<BannerV5> adMutiLinkList; //宫格//轮播


}
