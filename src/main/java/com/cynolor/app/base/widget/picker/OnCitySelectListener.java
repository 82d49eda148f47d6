/*
 * No-op callbacks for the city picker; a subclass overrides only the text, bean or cancel
 * callbacks it needs.
 */
package com.cynolor.app.base.widget.picker;

public class OnCitySelectListener {

    public void onSelect(String province, String city, String zone) {
    }

    public void onSelect(ProvinceBean province, ProvinceBean.CityListBean city, ProvinceBean.CityListBean.ZoneBean zone) {
    }

    public void onCancel() {
    }

}
