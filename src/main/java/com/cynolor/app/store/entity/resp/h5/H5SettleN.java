/*
 * Settlement payload holding a coupon id, a receiver address and the order items; itemToJson
 * serializes the item list with Gson.
 */
package com.cynolor.app.store.entity.resp.h5;

import com.cynolor.app.store.entity.resp.address.Address;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class H5SettleN implements Serializable {
    public int coupon_id;
    public Address receiver_address;
    public List<OrderItemList> order_item_list;

    public String itemToJson() {
        if (order_item_list != null) {
            Gson gson = new Gson();
            return gson.toJson(order_item_list);
        }
        // A null list gives an empty string, while an empty list gives [].
        return "";
    }
}
