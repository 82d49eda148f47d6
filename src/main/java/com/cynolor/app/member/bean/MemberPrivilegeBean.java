package com.cynolor.app.member.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.google.gson.annotations.SerializedName;

/**
 * A member privilege icon; tapping it jumps like a banner.
 */
public class MemberPrivilegeBean extends Goods {

    @SerializedName("icon_url")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
