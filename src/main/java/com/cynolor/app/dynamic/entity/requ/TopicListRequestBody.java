/*
 * Request values for one page of a list, given only as limit and offset. Both are fixed in the
 * constructor and only read back.
 */
package com.cynolor.app.dynamic.entity.requ;

public class TopicListRequestBody {

    private int limit;
    private int offset;

    public TopicListRequestBody(int limit, int offset) {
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
