/*
 * One user row in a follow list: id, nickname, avatar, fan count and follow state.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.person;

/**
 * A row of the following / fans list. other_state is one of IMaterialType.FollowStatus.
 */
public class FollowInfo {

    private String user_id;
    private String nick_name;
    private String head_img_url;
    private int fans_num;
    private int other_state;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public int getFans_num() {
        return fans_num;
    }

    /**
     * Only fans_num and other_state have setters, so these two are the values a caller can update
     * in place; the rest stay as loaded.
     */
    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getOther_state() {
        return other_state;
    }

    public void setOther_state(int other_state) {
        this.other_state = other_state;
    }
}
