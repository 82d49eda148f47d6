/*
 * Public timing fields plus a Goods payload, with no logic.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class RedPacketBean {

    public long system_time;
    public long start_time;
    public long request_step;
    public Goods red_bag_rain;

}
