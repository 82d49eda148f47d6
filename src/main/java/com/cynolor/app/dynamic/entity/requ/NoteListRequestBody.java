/*
 * Request values for one page of a list filtered by user id and a string type. limit and offset
 * select the page, and all four values are fixed in the constructor and only read back.
 */
package com.cynolor.app.dynamic.entity.requ;

public class NoteListRequestBody {

    private int limit;
    private int offset;
    private String uid;
    private String type;

    public NoteListRequestBody(int limit, int offset, String uid, String type) {
        this.limit = limit;
        this.offset = offset;
        this.uid = uid;
        this.type = type;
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

    public String getType() {
        return type;
    }
}
