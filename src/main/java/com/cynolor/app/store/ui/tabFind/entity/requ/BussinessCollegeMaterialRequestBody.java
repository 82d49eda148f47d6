/*
 * Gathers the query parameters for a material search. platformType defaults to 1, and type stays
 * null unless set because it is a boxed Integer.
 */
package com.cynolor.app.store.ui.tabFind.entity.requ;

public class BussinessCollegeMaterialRequestBody {

    public String groupId;
    public String channelId;
    public String id;

    public Integer type;
    public String tagId;
    public String keyword;
    public String orderBy;
    public int pageSize;
    public int pageNum;
    public int platformType = 1;


    public BussinessCollegeMaterialRequestBody() {

    }

    /**
     * Leaves id and type unset. The argument order is channel, group, tag, keyword, order, page
     * number, page size, which differs from the field order.
     */
    public BussinessCollegeMaterialRequestBody(String channelId, String groupId, String tagId, String keyword, String orderBy, int pageNum, int pageSize) {
        this.channelId = channelId;
        this.groupId = groupId;
        this.tagId = tagId;
        this.keyword = keyword;
        this.orderBy = orderBy;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }


}
