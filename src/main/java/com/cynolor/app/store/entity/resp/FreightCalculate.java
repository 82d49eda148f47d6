/*
 * Wraps a freight calculation result as allUnsupported text plus a list of FreightCalculateList
 * entries, of which only the first is ever read. getFirst is the shared entry point, and isSell,
 * getFerightText and getFirstFeright all go through it. When the list is null or empty they fall
 * back to sellable, empty text or null.
 */
package com.cynolor.app.store.entity.resp;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class FreightCalculate {
    public String allUnsupported;//华东:26
    public List<FreightCalculateList> resultList;

    public FreightCalculate(String allUnsupported, List resultList) {
        this.allUnsupported = allUnsupported;
        this.resultList = resultList;
    }

    /**
     * Builds a default result: allUnsupported is empty and the single entry is SUPPORT with
     * pinkAge true, but it has no msg or interval details.
     */
    public static FreightCalculate getSupport() {
        FreightCalculateList freightCalculateList = new FreightCalculateList();
        freightCalculateList.supported = FreightCalculateList.SUPPORT;
        freightCalculateList.pinkAge = true;
        List list = new ArrayList();
        list.add(freightCalculateList);
        return new FreightCalculate("", list);
    }

    /**
     * Null for both a null list and an empty one, so callers must check before use.
     */
    public FreightCalculateList getFirst() {
        if (resultList != null && resultList.size() > 0) {
            return resultList.get(0);
        }
        return null;
    }

    /**
     * With no entry the result counts as sellable, e.g. a null resultList gives true.
     */
    public boolean isSell() {
        if (getFirst() != null) {
            return getFirst().isSell();
        }
        return true;
    }

    public String getFerightText() {
        FreightCalculateList freightCalculateList = getFirst();
        if (freightCalculateList != null) {
            // With interval details, the rule label resource replaces msg; without them the
            // entry's msg is returned, which may be null.
            if (CollectionUtil.isEmptyOrNull(freightCalculateList.getFreightIntervalDetails())) {
                return freightCalculateList.msg;
            } else {
                return BaseApplication.getContext().getString(R.string.look_rule);
            }
        }
        // Reached only when there is no first entry, so this returns empty text.
        return getFirst() != null ? getFirst().msg : "";
    }

    /**
     * Null when there is no first entry or when that entry has no details.
     */
    public List getFirstFeright() {
        FreightCalculateList freightCalculateList = getFirst();
        return freightCalculateList != null ? freightCalculateList.getFreightIntervalDetails() : null;
    }
}
