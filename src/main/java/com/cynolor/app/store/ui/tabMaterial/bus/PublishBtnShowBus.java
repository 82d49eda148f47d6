package com.cynolor.app.store.ui.tabMaterial.bus;

/**
 * Shows or hides the publish button on the person page; type 0 is the post icon, 1 the live icon.
 */
public class PublishBtnShowBus {

    private boolean show;
    private int type = -1;

    public PublishBtnShowBus(boolean show) {
        this.show = show;
    }

    public PublishBtnShowBus(boolean show, int type) {
        this.show = show;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }
}
