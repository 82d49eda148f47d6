/*
 * Pairs a code with its text for adapter lists; showValue returns the text, and code stays
 * available to callers.
 */
package com.cynolor.app.store.entity.resp.refunds;

import com.cynolor.app.store.entity.resp.BaseAdapterModel;

public class ValeuCodeItem extends BaseAdapterModel {
    public String code;
    public String value;

    public ValeuCodeItem() {
    }

    public ValeuCodeItem(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Returns value rather than code.
     */
    @Override
    public String showValue() {
        return value;
    }
}
