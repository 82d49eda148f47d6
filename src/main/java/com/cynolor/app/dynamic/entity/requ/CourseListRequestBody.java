/*
 * Request values for one page of a list tied to a division id. limit and offset select the page,
 * and every value is fixed in the constructor and only read back through getters.
 */
package com.cynolor.app.dynamic.entity.requ;

public class CourseListRequestBody {

    private int limit;
    private int offset;
    private String divisionId;

    public CourseListRequestBody(int limit, int offset, String divisionId) {
        this.limit = limit;
        this.offset = offset;
        this.divisionId = divisionId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getDivisionId() {
        return divisionId;
    }
}
