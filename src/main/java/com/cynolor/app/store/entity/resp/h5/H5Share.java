/*
 * Share settings for a page: visibility flags for the share button and dialog, share text, link
 * and icon, and sign-in share cards that toHashCode turns into JSON.
 */
package com.cynolor.app.store.entity.resp.h5;

import com.cynolor.app.base.widget.shareDialog.sign.ShareSign;
import com.google.gson.Gson;

import java.util.List;

public class H5Share {
    public boolean is_button_show;
    public boolean is_dialog_show;
    /**
     * These string defaults start empty, so the fields are never null unless something assigns
     * null to them.
     */
    public String share_title = "";//分享文案标题
    public String share_url = "";//分享连接
    public String share_icon = ""; //分享图标
    public String share_content = "";//分享文案内容
    public String description;//分享的砍价文描
    public List<ShareSign> share_cards;//连续签到分享卡片

    public boolean isShowShare() {
        return is_button_show;
    }

    public boolean isShowDialog() {
        return is_dialog_show;
    }


    /**
     * Returns the JSON text of share_cards, or an empty string if Gson throws.
     */
    public String toHashCode() {
        try {
            return new Gson().toJson(share_cards);
        } catch (Exception e) {
            return "";
        }

    }
}
