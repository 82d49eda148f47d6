/*
 * Request values for one page of a list tied to a note id. limit and offset select the page, and
 * every value is fixed in the constructor and only read back.
 */
package com.cynolor.app.dynamic.entity.requ;

public class CommentListRequestBody {

    private int limit;
    private int offset;
    private String noteId;

    public CommentListRequestBody(int limit, int offset, String noteId) {
        this.limit = limit;
        this.offset = offset;
        this.noteId = noteId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getNoteId() {
        return noteId;
    }
}
