/*
 * Approver record mapped by Gson. user_id, real_name and head_img come from snake_case JSON keys,
 * while mobile and nickname are matched by their own names.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The superior who approves a stock application.
 */
public class ApproveInfo {

    @SerializedName("user_id")
    private String userId;
    private String mobile;
    private String nickname;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("head_img")
    private String headImg;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }
}
