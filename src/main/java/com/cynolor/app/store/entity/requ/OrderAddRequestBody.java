/*
 * Request body for creating an order. A cart id string in shopping_list makes the order follow the
 * cart; stock_goods_id and stock_sku_code left null mark a plain store order. Boxed Integer fields
 * may stay null, while availableBalancePayAmt, a double, defaults to 0. Getters and setters exist
 * only for the first eight fields; the later fields are set directly.
 */
package com.cynolor.app.store.entity.requ;

import com.cynolor.app.base.IType;

public class OrderAddRequestBody {
    /**
     * shopping_list : e98e9cb75c3642ceaeb9e9f4e5806121
     * shipping_address_id : id
     * remark : 备注
     * coupon_id : 优惠券ID
     * activity_id : 活动ID
     * new_box_order_type : 0
     * stock_goods_id:库存商品id（值为null代表是从商城下单）
     * stock_sku_code :库存商品sku（值为null代表是从商城下单）
     */
    /**
     * 购物车ID列表，有购物车时按购物车生成订单，没有购物车时按其它类型生成订单
     */
    public String shopping_list;

    /**
     * 收货地址地址ID
     */
    public String shipping_address_id;

    /**
     * 优惠券ID
     */
    public String coupon_id;

    /**
     * 备注
     */
    public String remark;

    /**
     * id //活动id
     */
    public String activity_id;

    /**
     * 新盒子订单类型 0:非新盒子订单 1:盒子入库 2:盒子出库 3:盒子补货 4:盒子转卖
     */
    public Integer new_box_order_type;

    /**
     * 库存商品id（值为null代表是从商城下单）
     */
    public String stock_goods_id;

    /**
     * 库存商品sku（值为null代表是从商城下单）
     */
    public String stock_sku_code;

    /**
     * 禮包兌換碼、
     */
    public String firsetSeat;

    /**
     * 用戶分享
     */
    public String anchorinviteCode;

    /**
     * Typed through the IType.OrderEntryType annotation; being an Integer, it may be left null.
     */
    @IType.OrderEntryType
    public Integer orderEntryType;

    /**
     * 直播间ID（直播下单必传）
     */
    public String liveId;

    /**
     * 保健品第二重啟瓶子碼
     */
    public String preSeat;

    /**
     * 使用的紅包卡id
     */
    public String hongbao_id;

    /**
     * 余额转分期付款填内部转账的金额，以分为单位
     */
    public double availableBalancePayAmt;

    public String getShipping_address_id() {
        return shipping_address_id;
    }

    public void setShipping_address_id(String shipping_address_id) {
        this.shipping_address_id = shipping_address_id;
    }

    /**
     * The cart ids travel as one string, as in the sample above, not as a list.
     */
    public String getShopping_list() {
        return shopping_list;
    }

    public void setShopping_list(String shopping_list) {
        this.shopping_list = shopping_list;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Returns null when no box order type was set, so unboxing the result to int would throw a
     * NullPointerException.
     */
    public Integer getNew_box_order_type() {
        return new_box_order_type;
    }

    public void setNew_box_order_type(Integer new_box_order_type) {
        this.new_box_order_type = new_box_order_type;
    }

    public String getStock_goods_id() {
        return stock_goods_id;
    }

    public void setStock_goods_id(String stock_goods_id) {
        this.stock_goods_id = stock_goods_id;
    }

    public String getStock_sku_code() {
        return stock_sku_code;
    }

    public void setStock_sku_code(String stock_sku_code) {
        this.stock_sku_code = stock_sku_code;
    }
}
