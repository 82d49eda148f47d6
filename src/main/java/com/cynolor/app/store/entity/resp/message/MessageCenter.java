/*
 * Read-only row for one message-centre category: icon, title, a content preview and the unread
 * count, all exposed through getters only.
 */
package com.cynolor.app.store.entity.resp.message;

/**
 * 消息中心分类
 */
public class MessageCenter {

    private String icon;
    private String title;
    private String content;
    private int unread;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUnread() {
        return unread;
    }
}
