/*
 * Pages the group-buying list by limit and offset; both values are fixed once constructed.
 */
package com.cynolor.app.store.entity.requ;

public class GroupBuyingListRequestBody {

    private int limit;
    private int offset;

    public GroupBuyingListRequestBody(int limit, int offset) {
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
