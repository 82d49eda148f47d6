/*
 * Abstract bean that pairs a payload of type T with an integer type tag.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import com.cynolor.app.store.entity.BaseBean;

public abstract class BaseShopBean<T> extends BaseBean {
    public T t;
    public int type;

    public BaseShopBean() { }
}
