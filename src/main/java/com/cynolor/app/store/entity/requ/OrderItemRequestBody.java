/*
 * Order list query with paging, status, search text and box_order_type.
 */
package com.cynolor.app.store.entity.requ;

public class OrderItemRequestBody {

    public int page_no;
    public int page_size;
    public int status;
    public String search;
    public int box_order_type;
}
