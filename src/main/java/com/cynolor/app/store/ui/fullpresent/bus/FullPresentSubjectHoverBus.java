package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 商品超出 可点活动礼品数
 */
public class FullPresentSubjectHoverBus {
    /**
     * true 增加 false 减少（活动礼品数）
     */
    public boolean hover;

    /**
     * Carries only the direction of the change, not the new gift count. Receivers must recount
     * themselves.
     */
    public FullPresentSubjectHoverBus(boolean hover) {
        this.hover = hover;
    }
}
