/*
 * Mutable holder of two ints, an attention status code and a fans count; both are 0 until set, and
 * neither value is checked.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.person;

public class Follow {
    private int attentionStatus;
    private int fansNum;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
}
