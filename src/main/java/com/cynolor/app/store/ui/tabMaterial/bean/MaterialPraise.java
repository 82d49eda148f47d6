package com.cynolor.app.store.ui.tabMaterial.bean;

/**
 * Result of a like or unlike: the new state and like count.
 */
public class MaterialPraise {

    private boolean is_praise;
    private int praiseNum;

    public boolean getIs_praise() {
        return is_praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
