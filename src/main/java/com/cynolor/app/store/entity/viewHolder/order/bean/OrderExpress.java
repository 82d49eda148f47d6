/*
 * Carries the latest tracking text, its time, a title and an Express record.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.resp.goods.Express;

public class OrderExpress {
    /**
     * Starts at zero and is set by neither constructor, so only callers change it.
     */
    public int index = 0;
    public String last;
    public long time;
    public String title;
    public Express express;

    public OrderExpress(){}

    public OrderExpress(String last, long time, String title, Express express) {
        this.last = last;
        this.time = time;
        this.title = title;
        this.express = express;
    }
}
