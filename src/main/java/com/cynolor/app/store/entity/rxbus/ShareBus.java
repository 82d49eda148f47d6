/*
 * Share result event made of a target type string and a success flag.
 */
package com.cynolor.app.store.entity.rxbus;

/**
 * 分享返回
 */
public class ShareBus {
    public String type;
    public boolean isSuc;

    public ShareBus(String type, boolean isSuc) {
        this.isSuc = isSuc;
        this.type = type;
    }

    /**
     * Type strings for the four share targets; TYPE_WX holds wchat, not the wx prefix used by
     * TYPE_WX_PYQ.
     */
    public interface TYPE {
        String TYPE_WX = "wchat";
        String TYPE_WX_PYQ = "wx_pyq";
        String TYPE_QQ = "qq";
        String TYPE_QQ_ZONE = "qq_zone";
    }
}
