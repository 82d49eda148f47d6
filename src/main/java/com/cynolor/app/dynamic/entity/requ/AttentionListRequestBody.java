/*
 * Request values for one page of a list tied to a user id. limit and offset select the page, and
 * all three values are fixed in the constructor and only read back.
 */
package com.cynolor.app.dynamic.entity.requ;

public class AttentionListRequestBody {

    private int limit;
    private int offset;
    private String uid;

    public AttentionListRequestBody(int limit, int offset, String uid) {
        this.limit = limit;
        this.offset = offset;
        this.uid = uid;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getUid() {
        return uid;
    }
}
