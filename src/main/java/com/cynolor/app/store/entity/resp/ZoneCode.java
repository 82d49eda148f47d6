/*
 * A selectable zone for a wheel picker, holding a region name and its code.
 */
package com.cynolor.app.store.entity.resp;

import android.support.v4.util.Pair;

import com.cynolor.app.base.widget.wheelview.interfaces.IWheelViewData;

public class ZoneCode implements IWheelViewData {
    public String region;
    public String region_code;

    public ZoneCode(String region, String region_code) {
        this.region_code = region_code;
        this.region = region;
    }

    /**
     * Builds a new Pair of name and code on each call, with region first and region_code second,
     * matching the field order rather than the constructor's assignment order.
     */
    @Override
    public Pair<String, String> getPickerViewText() {
        return new Pair<>(region, region_code);
    }
}
