/*
 * One order line with its SKU code, quantity and promotion id; the class is Serializable.
 */
package com.cynolor.app.store.entity.resp.h5;

import java.io.Serializable;

public class OrderItemList implements Serializable {
    public String sku_code;
    public int num;
    public int promotion_id;
}
