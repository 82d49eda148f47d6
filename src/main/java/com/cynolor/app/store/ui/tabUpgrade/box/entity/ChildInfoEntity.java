package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The downline user found by phone, who receives allocated stock.
 */
public class ChildInfoEntity {

    @SerializedName(value = "userId", alternate = "user_id")
    private String userId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
