/*
 * Groups one bottom ad Goods with three Goods lists: earnings goods, banner ads and benefit ads.
 */
package com.cynolor.app.store.entity.resp;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class UpgradeFor38 {
    public Goods bottom_ad;
    public List<Goods> goods_earn_list;
    public List<Goods> banner_ad_list;
    public List<Goods> benefit_ad_list;

}
