// Stand-in for Sobot's SobotAutoSendMsgMode: a text sent for the user when the chat opens, and to whom.
package com.sobot.chat.api.enumtype;

public enum SobotAutoSendMsgMode {
    SendToOperator;

    private String content = "";

    public SobotAutoSendMsgMode setContent(String content) {
        this.content = content;
        return this;
    }
}
