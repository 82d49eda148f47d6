/*
 * Search bar data: a background value and a list of search keyword strings.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.util.List;

public class SearchRecommend {
    private String search_backgroud;
    private List<String> search_key;

    public String getSearch_backgroud() {
        return search_backgroud;
    }

    public void setSearch_backgroud(String search_backgroud) {
        this.search_backgroud = search_backgroud;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public List<String> getSearch_key() {
        return search_key;
    }

    public void setSearch_key(List<String> search_key) {
        this.search_key = search_key;
    }
}
