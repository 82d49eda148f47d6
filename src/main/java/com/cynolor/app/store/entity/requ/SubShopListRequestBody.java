/*
 * Immutable paged request for the shops of one category: limit and offset select the page and
 * category_id names the category, all fixed at construction.
 */
package com.cynolor.app.store.entity.requ;

public class SubShopListRequestBody {

    private int limit;
    private int offset;
    private String category_id;

    public SubShopListRequestBody(int limit, int offset, String category_id) {
        this.limit = limit;
        this.offset = offset;
        this.category_id = category_id;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getCategory_id() {
        return category_id;
    }
}
