/*
 * One brand section with a title, a see-more link, and two Goods lists, one for products and one
 * for pictures.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class HomeBrandItem {

    /**
     * 查看更多
     */
    public String jumpMoreUrl;
    /**
     * XXX品牌冲爆趴
     */
    public String title;
    public List<Goods> brandGoodsList;
    public List<Goods> brandPicList;


}
