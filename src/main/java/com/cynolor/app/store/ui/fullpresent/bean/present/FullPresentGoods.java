/*
 * List item for the gift-picking screen, built on the shared goods base. It maps to the
 * full-present-goods adapter view type, and it changes two base values for display.
 */
package com.cynolor.app.store.ui.fullpresent.bean.present;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @describe 商品列表显示
 */
public class FullPresentGoods extends BaseFullPresentGoods implements MultiItemEntity, Serializable {

    @Override
    public int getBuyNum() {
        // A stored count of zero or below reads as 1. For example, buyNum 0 gives 1, -2 gives 1,
        // and 3 gives 3.
        return this.buyNum > 0 ? this.buyNum : 1;
    }

    @Override
    public String getTag() {
        // Only package type 2 gets the combo label. Every other type returns null, so callers must
        // allow for no tag.
        if (getGoodsPackageType() == 2) {
            return CommonUtils.getString(R.string.combo);
        }
        return null;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_FULL_PRESENT_GOODS;
    }
}
