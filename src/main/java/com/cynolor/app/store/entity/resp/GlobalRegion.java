/*
 * A country or region entry for an indexed list, with a Chinese name, an index letter and a
 * number. The index letter is taken straight from index_code rather than converted.
 */
package com.cynolor.app.store.entity.resp;

import com.cynolor.app.indexbar.IndexBar.bean.BaseIndexPinyinBean;

public class GlobalRegion extends BaseIndexPinyinBean {

    /**
     * country_cn : 阿密特
     * index_code : A
     * number : 214
     */

    private String country_cn;
    private String index_code;
    private String number;

    /**
     * getTarget and getIndexString both return index_code, and isNeedToPinyin answers false, so a
     * null index_code leaves the entry with no index.
     */
    @Override
    public String getTarget() {
        return index_code;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getIndexString() {
        return index_code;
    }

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getIndex_code() {
        return index_code;
    }

    public void setIndex_code(String index_code) {
        this.index_code = index_code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


}
