/*
 * Base for list items that carry an id and a name and must define how they display. toString
 * returns showValue(), so any string conversion of a subclass shows that value.
 */
package com.cynolor.app.store.entity.resp;

public abstract class BaseAdapterModel {
    /**
     * 标识
     */
    public String id;
    /**
     * 展示模型
     */
    public String name;

    public BaseAdapterModel() {
    }

    /**
     * 不需要复写多余内容
     *
     * @return
     */
    @Override
    public String toString() {
        return showValue();
    }

    public abstract String showValue();
}
