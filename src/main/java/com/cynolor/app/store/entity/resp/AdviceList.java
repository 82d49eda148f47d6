/*
 * Holds one feedback entry from a response: sender, content and picture, status, last operator
 * details, string timestamps, and a nested ReplyInfo reply.
 */
package com.cynolor.app.store.entity.resp;

public class AdviceList {

    public int id;//建议id
    public String adviceStatus;
    public String userId;
    public String mobile;
    public String content;
    public String pic;
    public String username;
    public String mobileModel;
    public String lastOperatorId;
    public String lastOperatorNick;
    public String lastOperatorTime;
    public String createdAt;
    public String updatedAt;
    public ReplyInfo welfareAdviceReply;
}
