/*
 * Goods-details request body holding a goods id, a platform and an activity type; the constructor
 * stores its argument named from as activityType.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

public class BHSGoodsRequestBody {
    public String goodsId;
    public String platform;
    public String activityType;

    public BHSGoodsRequestBody(String goodsId, String platform, String from) {
        this.goodsId = goodsId;
        this.platform = platform;
        this.activityType = from;
    }
}
