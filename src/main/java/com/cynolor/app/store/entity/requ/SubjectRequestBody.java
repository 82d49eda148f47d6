/*
 * Immutable paged request for subject data; limit and offset pick the page and subject_id is
 * optional.
 */
package com.cynolor.app.store.entity.requ;

public class SubjectRequestBody {

    private int limit;
    private int offset;
    private String subject_id;

    /**
     * Leaves subject_id null, so getSubject_id returns null for bodies built this way.
     */
    public SubjectRequestBody(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    public SubjectRequestBody(int limit, int offset, String subject_id) {
        this.limit = limit;
        this.offset = offset;
        this.subject_id = subject_id;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getSubject_id() {
        return subject_id;
    }
}
