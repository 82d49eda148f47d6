package com.cynolor.app.store.ui.tabFind.entity;

/**
 * id is a numeric channel key, separate from the String business channelId.
 */
public class CollegeChannel {

    /**
     * 频道id
     */
    public int id;

    /**
     * 频道内容
     */
    public String name;

    /**
     * 业务渠道id
     */
    public String channelId;

}
