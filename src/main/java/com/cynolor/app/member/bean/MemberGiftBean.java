package com.cynolor.app.member.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One gift choice of a member card: a goods with its pick-up coupon.
 */
public class MemberGiftBean implements MultiItemEntity {

    private Goods goods;
    private MemberCouponBean coupon;
    /**
     * Set on the client for the chosen gift.
     */
    private boolean isSelect;

    public Goods getGoods() {
        return goods;
    }

    public MemberCouponBean getCoupon() {
        return coupon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
