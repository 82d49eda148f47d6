package com.cynolor.app.store.entity;

import java.io.Serializable;

/**
 * One "key:value" pair of a sku's properties_name, e.g. 颜色:红色.
 */
public class SkuAttribute implements Serializable {

    public String key;
    public String value;
}
