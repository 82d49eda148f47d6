/*
 * Request body for placing an order from an explicit item list and a full Address object, with an
 * optional coupon id, a remark and two code fields.
 */
package com.cynolor.app.store.entity.requ;

import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.h5.OrderItemList;

import java.util.List;

public class OrderAddNRequestBody {
    /**
     * 订单商品列表
     */
    public List<OrderItemList> order_item_list;

    /**
     * 收货地址
     */
    public Address receiver_address;

    /**
     * 优惠卷ID
     */
    public String coupon_id;

    /**
     * 备注
     */
    public String remark;

    public String firsetSeat;//禮包兌換碼、保健品第一重啟瓶子碼

    public String preSeat;//保健品第二重啟瓶子碼
}
