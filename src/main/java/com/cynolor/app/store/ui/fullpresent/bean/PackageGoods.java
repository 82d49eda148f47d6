/*
 * Goods inside a combo package; it marks presents and never reports a count below one.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageGoods extends BaseFullPresentGoods implements Serializable {

    @SerializedName("present")
    private boolean present;

    @Override
    public int getBuyNum() {
        // A missing buy_num leaves 0, so 0 or any negative count is reported as 1.
        return buyNum > 0 ? buyNum : 1;
    }

    @Override
    public String getTag() {
        // Only present goods get a tag; others return null.
        return present ? CommonUtils.getString(R.string.present) : null;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }
}
