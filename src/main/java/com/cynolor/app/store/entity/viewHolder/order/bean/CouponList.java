/*
 * Wraps a list of CouponItem entries, which stays null until assigned.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;
import com.cynolor.app.store.entity.resp.goods.CouponItem;

import java.util.List;

public class CouponList extends BaseBean {
    public List<CouponItem> list;
}
