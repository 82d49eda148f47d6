/*
 * Pairs a courier code with a display name for adapter lists, and showValue supplies the text that
 * is shown.
 */
package com.cynolor.app.store.entity.resp.refunds;

import com.cynolor.app.store.entity.resp.BaseAdapterModel;

public class ExpressItem extends BaseAdapterModel {
    public String code;

    public ExpressItem() {
    }

    public ExpressItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Returns the inherited name rather than code.
     */
    @Override
    public String showValue() {
        return name;
    }
}
