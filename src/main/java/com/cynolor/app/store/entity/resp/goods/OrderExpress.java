/*
 * Holds one shipping message and the time the order shipped.
 */
package com.cynolor.app.store.entity.resp.goods;

public class OrderExpress {
    public String msg;
    public long create_time;//订单发货时间
}
