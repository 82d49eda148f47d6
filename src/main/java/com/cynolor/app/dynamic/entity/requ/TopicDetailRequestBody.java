/*
 * Request values for one page of a list under a topic id and an int type. limit and offset select
 * the page, and all four values are fixed in the constructor and only read back.
 */
package com.cynolor.app.dynamic.entity.requ;

public class TopicDetailRequestBody {

    private int limit;
    private int offset;
    private String topicId;
    private int type;

    public TopicDetailRequestBody(int limit, int offset, String topicId, int type) {
        this.limit = limit;
        this.offset = offset;
        this.topicId = topicId;
        this.type = type;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }
}
