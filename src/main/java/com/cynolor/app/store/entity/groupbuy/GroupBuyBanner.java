/*
 * Holds group-buy header data: category entries plus goods shown as an advertising strip.
 */
package com.cynolor.app.store.entity.groupbuy;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class GroupBuyBanner {

    /**
     * 拼团分类
     */
    public List<GradeCategory> categoryList;

    /**
     * 广告条
     */
    public List<Goods> ad;
}
