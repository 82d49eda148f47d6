package com.cynolor.app.bhs.entity;

public class BHSInpage {
    public String packType; //赠品类型 SELECTFIFTYFULL 精选商品50现金券
    /**
     * 图片
     */
    public String pic;
    public String title;
    public String id;
    public String activityId;
    public int type;    //活动类型 7满赠
    public int fromType;    //goods, order, link
    /**
     * Carries an activity code; in the sample it equals BHSActivityFullGive.activityFullGiveId
     * "GIVE1".
     */
    public String typeVal;

}
