/*
 * Wraps the list of OrderPriceItem rows for a price section.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

import java.util.List;

public class OrderPrice extends BaseBean {
    public List<OrderPriceItem> list;

    public OrderPrice(){}

    public OrderPrice(List<OrderPriceItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Joins each item's price with no separator, so prices 1.5 and 2.0 give "1.52.0", and a
        // null list gives an empty string.
        String field = "";
        if (list != null) {
            for (OrderPriceItem item : list) {
                field += item.price;
            }
        }
        return field;
    }
}
