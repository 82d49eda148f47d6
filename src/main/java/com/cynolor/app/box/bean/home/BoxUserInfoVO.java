/*
 * User row on the box home. Gson fills it and the multi-type adapter shows it as the user row; it
 * is Serializable so it can be passed along whole.
 */
package com.cynolor.app.box.bean.home;

import com.cynolor.app.box.bean.IBoxType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息 row on top of the box home: avatar, nickname and box level.
 */
public class BoxUserInfoVO implements MultiItemEntity, Serializable {

    private String nickname;
    private String headimgurl;
    /**
     * Gson maps the JSON keys box_level and box_level_text to these fields. nickname and
     * headimgurl use their field names as keys.
     */
    @SerializedName("box_level")
    private int boxLevel;
    @SerializedName("box_level_text")
    private String boxLevelText;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public String getBoxLevelText() {
        return boxLevelText;
    }

    @Override
    public int getItemType() {
        // Same row type for every instance, whatever the level.
        return IBoxType.IAdapterType.TYPE_USER;
    }
}
