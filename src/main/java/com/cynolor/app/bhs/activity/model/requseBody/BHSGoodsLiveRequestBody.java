/*
 * Names one goods item and its platform for the live-selection calls. The two constructors differ
 * only in whether they set operation.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

public class BHSGoodsLiveRequestBody {

    public String goodsId;
    public int operation;//0=将该商品添加到选品库，1=将商品移除选品库
    public String platform;
    public String commission;
    public String couponAmount;
    public String goodsImg;
    public String goodsName;
    public String goodsUrl;
    public String price;
    public String userId;




    public BHSGoodsLiveRequestBody(int operation, String goodsId, String platform) {
        this.operation = operation;
        this.goodsId = goodsId;
        this.platform = platform;
    }

    /**
     * Leaves operation at its int default 0, which the field comment maps to adding the item to
     * the selection library.
     */
    public BHSGoodsLiveRequestBody(String goodsId, String platform) {
        this.goodsId = goodsId;
        this.platform = platform;
    }
}
