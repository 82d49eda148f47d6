package com.cynolor.app.store.entity.resp.h5;

public class H5Settle {


    /**
     * shopping_list : sku_code;数量;促销id! sku_code;数量;促销id! sku_code;数量;促销id
     * is_used_coupon :
     */

    public String shopping_list;
    /**
     * The shopping_list above splits on '!' into items, then on ';' into sku, count and promo id.
     * For example, "A1;2;7!B3;1;0" holds two items.
     */
    public int is_used_coupon;
}
