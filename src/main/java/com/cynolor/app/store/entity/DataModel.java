/*
 * Describes one layout block, where type tells which fields apply; the constants 1 to 4 mark
 * banner, VIP, limited-time activity and shop-upgrade blocks. Each constructor sets only part of
 * the state, so fields it skips stay null or 0.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.UpgradeActivity;
import com.cynolor.app.store.entity.resp.UpgradeShop;
import com.cynolor.app.store.entity.resp.VipOnly;
import com.cynolor.app.store.entity.resp.ZoneCode;

import java.util.List;

public class DataModel {
    public static final int TYPE_BANNER = 1;//轮播图
    public static final int TYPE_VIP = 2;//vip返
    public static final int TYPE_ACTVIVTY = 3;//限时活动
    public static final int TYPE_SHOP = 4;//购商品升级为弐富

    // 一个model 就可以代表一个布局

    public int type;//布局类型
    public String notify;//提示语
    public String[] titles;
    public String[] desc;

    public List<String> urls;//图片

    public List<VipOnly> vipOnlys; //VIP专享

    public List<UpgradeActivity> upgradeActivityList; //限时优惠

    public List<ZoneCode> zoneCodes; //专区

    public List<UpgradeShop> upgradeShopList;

    /**
     * Only type, notify and urls are assigned here.
     */
    public DataModel(int type, String notify, String str, List<String> urls) {
        // The str argument is accepted but never read, so titles and desc stay null after this
        // constructor.
        this.type = type;
        this.notify = notify;
        this.urls = urls;
    }

    /**
     * Leaves notify, urls and every list null; readers must check before use.
     */
    public DataModel(int type) {
        this.type = type;
    }

    public DataModel() {
    }
}
