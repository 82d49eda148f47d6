/*
 * Holds the message for a full-give activity link: a title, a link type and, for in-app jumps, a
 * nested BHSInpage with the activity's pack type, type value and ids.
 */
package com.cynolor.app.bhs.entity;

public class BHSFullGiveMessage {
    /**
     * inpageType : LINK_INNER
     * title : 别样老厂牛肉穿透式测试
     * subTitle :
     * linkType : ACTIVITY
     * inpageData : {"packType":"SELECTFIFTYFULL","pic":"","title":"别样老厂牛肉穿透式测试","typeVal":"GIVE1","pk":"ifb-5d686f47e5329180f8b78235","id":"ifb-5d686f47e5329180f8b78235","activityId":"","type":7,"fromType":0}
     * inpageValue :
     * link :
     */

    public String inpageType;
    public String title;
    public String subTitle;
    /**
     * 链接类型：ACTIVITY-活动，GOODS-商品
     */
    public String linkType;

    /**
     * inpageData : {"packType":"SELECTFIFTYFULL","pic":"","title":"别样老厂牛肉穿透式测试","typeVal":"GIVE1","pk":"ifb-5d686f47e5329180f8b78235","id":"ifb-5d686f47e5329180f8b78235","activityId":"","type":7,"fromType":0}
     * inpageValue :
     * link :
     */

    public BHSInpage inpageData;
    /**
     * Kept as a raw string beside inpageData; the sample data leaves both it and link empty.
     */
    public String inpageValue;
    public String link;


}
