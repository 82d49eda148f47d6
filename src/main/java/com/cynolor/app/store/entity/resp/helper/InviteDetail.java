package com.cynolor.app.store.entity.resp.helper;

import java.util.Map;

/**
 * 邀请好友详情
 */
public class InviteDetail {
    public String uid;
    public String nickname;
    public String mobile;
    public String head_img;
    public int role;//身份
    public long lastLoginTime;//最后登录时间

    /**
     * Filled on the page from the person data request, not by the list request.
     */
    public boolean isShow;
    public Map<String, String> data;

    public String getUid() {
        return uid;
    }
}
