/*
 * Carries the filters and paging for a commission query: settle status, a start and end time, and
 * page number and size, all set together by the one constructor.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

public class BHSCommissionTakeRequestBody {
    public String settleStatus;
    public String startTime;
    public String endTime;
    public Integer pageNo;
    public Integer pageSize;

    public BHSCommissionTakeRequestBody(String settleStatus, String startTime, String endTime, Integer pageNo, Integer pageSize) {
        this.settleStatus = settleStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
