/*
 * Order-submission request body with remark, receiver address, coupon id, order items and stock
 * identifiers. data_src is preset to app_android, so every instance built through the default
 * constructor carries that source.
 */
package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.h5.OrderItemList;

import java.util.List;

/**
 * Describe: 下单请求实体
 */

public class OrderSettleRequestN {
    public String remark; //此单留言
    public Address receiver_address;//地址
    public int new_box_order_type;
    public String data_src = "app_android";//来源
    public String coupon_id;//优惠券id
    public List<OrderItemList> order_item_list;
    public String stock_goods_id;
    public String stock_sku_code;
    public String firsetSeat;
    public String preSeat;
}
