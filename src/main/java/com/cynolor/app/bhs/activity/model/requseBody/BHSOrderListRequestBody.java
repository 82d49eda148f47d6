/*
 * Order-list request body holding a platform, a trade status and paging; pageNum and pageSize are
 * boxed Integer, so a caller may pass null for them.
 */
package com.cynolor.app.bhs.activity.model.requseBody;

public class BHSOrderListRequestBody {
    public String platform;
    public String tradeStatus;
    public Integer pageNum;
    public Integer pageSize;

    public BHSOrderListRequestBody(String platform, String tradeStatus, Integer pageNum, Integer pageSize) {
        this.platform = platform;
        this.tradeStatus = tradeStatus;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
