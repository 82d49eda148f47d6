/*
 * Mutable carrier of a material id, its liked state and like count, filled through setters before
 * posting.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.bus;

/**
 * Posted (BaseBus code 15) when a material was liked or unliked.
 */
public class MaterialPraiseBus {

    private String id;
    /**
     * Its getter is getIs_praise, not an is-prefixed name.
     */
    private boolean is_praise;
    private int praise_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }
}
