/*
 * Holds what one promotion-link request sends about a goods item, including its prices,
 * commission, coupon flag and invite code, all filled by a single constructor. Prices and
 * commission are kept as Strings, so no number parsing or checking happens here.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

/**
 * 获取推广链接 请求参数类
 */
public class BHSPrivilegeUrlRequestBody {

    public String inviteCode;
    public String couponLink;  //优惠券链接
    public String actualPrice; //商品最终价格(券后价)
    public String commission;       //平台返佣佣金
    public String goodsId;     // 商品id
    public int hasCoupon;      //有无优惠券， 1为有， 0为无
    public String imageUrl;     //商品主图URL
    public String originalPrice;   //商品原价
    public String platform;    // PDD->拼多多，JD->京东
    public String title;       //商品标题

    /**
     * The ten arguments follow the field order, and several neighbours are plain Strings
     * (actualPrice, commission, goodsId), so swapping two of them still compiles and sends the
     * wrong values.
     */
    public BHSPrivilegeUrlRequestBody(String inviteCode, String couponLink, String actualPrice, String commission,
                                      String goodsId, int hasCoupon, String imageUrl, String originalPrice, String platform, String title) {
        this.inviteCode = inviteCode;
        this.couponLink = couponLink;
        this.actualPrice = actualPrice;
        this.commission = commission;
        this.goodsId = goodsId;
        this.hasCoupon = hasCoupon;
        this.imageUrl = imageUrl;
        this.originalPrice = originalPrice;
        this.platform = platform;
        this.title = title;
    }
}
