/*
 * Pages a shop search by limit and offset for the search text, ordered by sort on sortField. The
 * constructor fixes all values, which are exposed through getters only.
 */
package com.cynolor.app.store.entity.requ;

public class SearchShopRequestBody {

    private int limit;
    private int offset;
    private String search;
    private String sort;
    private String sortField;

    public SearchShopRequestBody(int limit, int offset, String search, String sort, String sortField) {
        this.limit = limit;
        this.offset = offset;
        this.search = search;
        this.sort = sort;
        this.sortField = sortField;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getSearch() {
        return search;
    }

    public String getSort() {
        return sort;
    }

    public String getSortField() {
        return sortField;
    }
}
