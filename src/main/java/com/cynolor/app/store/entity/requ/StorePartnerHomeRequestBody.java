/*
 * Immutable paging request holding only limit and offset, set once in the constructor and read
 * through getters.
 */
package com.cynolor.app.store.entity.requ;

public class StorePartnerHomeRequestBody {

    private int limit;
    private int offset;

    public StorePartnerHomeRequestBody(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
