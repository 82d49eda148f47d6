/*
 * Carries one page of a commission query. limit and offset page the results, status filters them,
 * and start_time to end_time bound the period; the constructor fixes all values.
 */
package com.cynolor.app.store.entity.requ;

public class CommissionRequestBody {

    private int limit;
    private int offset;
    private int status;
    private long start_time;
    private long end_time;

    public CommissionRequestBody(int limit, int offset, int status, long start_time, long end_time) {
        this.limit = limit;
        this.offset = offset;
        this.status = status;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getStatus() {
        return status;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
