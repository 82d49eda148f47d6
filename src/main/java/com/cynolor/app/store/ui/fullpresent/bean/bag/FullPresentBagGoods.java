/*
 * Goods placed in a full-present bag and shown as a bag row. Combo packages get a combo tag, and
 * marking a goods as must also selects it.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FullPresentBagGoods extends BaseFullPresentGoods implements MultiItemEntity, Serializable {

    private boolean isMust;

    @Override
    public String getTag() {
        // 2: combo package
        return getGoodsPackageType() == 2 ? CommonUtils.getString(R.string.combo) : null;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        // Selects the item whatever value is passed, so passing false leaves it selected.
        setSelect(true);
        isMust = must;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_BAG_GOODS;
    }

}
