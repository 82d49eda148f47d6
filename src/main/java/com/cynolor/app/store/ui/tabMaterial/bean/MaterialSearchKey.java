/*
 * Holds two string lists with no setters; either stays null unless filled by deserialization, so
 * callers must check.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import java.util.List;

/**
 * 种草搜索: 热门搜索词和搜索历史
 */
public class MaterialSearchKey {

    private List<String> hotSearchKeys;
    private List<String> searchHistorys;

    public List<String> getHotSearchKeys() {
        return hotSearchKeys;
    }

    public List<String> getSearchHistorys() {
        return searchHistorys;
    }
}
