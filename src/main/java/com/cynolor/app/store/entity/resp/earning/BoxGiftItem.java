/*
 * Describes one gift or package item: its timing, type and quantity, per-role prices, stock,
 * present and package goods lists, identifying ids, image and freight data. Most fields are
 * public; freightCalculateList alone has package access and is reached from outside the package
 * through its getter and setter.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.FreightCalculateList;

import java.io.Serializable;
import java.util.List;

public class BoxGiftItem implements Serializable {
    public String  start_time; //活动开始时间
    public String  end_time; //活动结束时间
    public int type; //赠品类型，0:常规奖励，1:头衔奖励
    public int num;  //赠品数量
    public String giving_type;
    public String giving_price;
    /**
     * The three per-role prices are floats, so a value such as 0.1 is not stored exactly and any
     * rounding for display is left to the reader.
     */
    public float regionPrice;//区代
    public float directorPrice;//董事
    public float ordinaryPrice;//普通会员
    public int stock_number;
    public String roles;
    public String name;
    /**
     * Starts at 1, so an object built without assigning this field reports packType 1.
     */
    public int packType = 1;//1套餐摇一摇
    public List<PresentGoods> presentGoods;
    public List<PresentGoods> packageGoodses;
    /**
     * bonus_gift_id : 88774305905029120
     * goodsId : 80920378075234304
     * title : 雷士开关插座面板套餐 86型墙壁五孔开关插座
     * boxId : 71935948730304512
     * stock_number : 10
     * goodsSkuId : 71976404039430144
     * goodsName : 窝家家居 套牌比色-86型墙壁五孔开关插座金色系列1套
     */
    public static final int NORMAL_GOODS = 0;
    /**
     * Together with NORMAL_GOODS, these give the int codes 0, 1 and 2 as named constants.
     */
    public static final  int DISCARD_TITLE = 1;
    public static final int DISCARD_GOODS = 2;
    public String bonus_gift_id;
    public String goodsId;
    public String title;
    public String boxId;
    public String image_main;
    /**
     * Has no access modifier, so code outside this package reads and writes it only through
     * getFreightCalculateList and setFreightCalculateList.
     */
    FreightCalculateList freightCalculateList;
    public String freightMsg;

    public FreightCalculateList getFreightCalculateList() {
        return freightCalculateList;
    }

    public void setFreightCalculateList(FreightCalculateList freightCalculateList) {
        this.freightCalculateList = freightCalculateList;
    }

    public String goodsSkuId;
    public String goodsImage;
    public String goodsName;
}
