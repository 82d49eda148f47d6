package com.cynolor.app.store.ui.tabStrategy.model;

/**
 * 商学院频道: channelId picks the page (0 新手, 1 素材, 3 学习, 4 海报); value is the page url for 新手.
 */
public class Channel {

    private String channelId;
    private String title;
    private String value;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
