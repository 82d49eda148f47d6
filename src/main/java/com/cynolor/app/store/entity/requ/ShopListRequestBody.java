/*
 * Immutable paged request for a shop list; limit and offset pick the page, while tag and date are
 * filter strings passed through as given.
 */
package com.cynolor.app.store.entity.requ;

public class ShopListRequestBody {

    private int limit;
    private int offset;
    private String tag;
    private String date;

    public ShopListRequestBody(int limit, int offset, String tag, String date) {
        this.limit = limit;
        this.offset = offset;
        this.tag = tag;
        this.date = date;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public String getDate() {
        return date;
    }
}
