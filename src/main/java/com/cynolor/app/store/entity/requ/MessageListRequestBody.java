/*
 * Pages the message list by limit and offset and narrows it to one msg_type; the constructor fixes
 * all values.
 */
package com.cynolor.app.store.entity.requ;

public class MessageListRequestBody {

    private int limit;
    private int offset;
    private int msg_type;

    public MessageListRequestBody(int limit, int offset, int msg_type) {
        this.limit = limit;
        this.offset = offset;
        this.msg_type = msg_type;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getMsg_type() {
        return msg_type;
    }
}
