package com.cynolor.app.store.ui.tabMaterial.bean.bus;

/**
 * Posted (BaseBus code 14) when following a user changed: the user, the new state and fan count.
 */
public class FollowBus {

    private String uid;
    private int attention_status;
    private int fans_num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }
}
