/*
 * An awarded package goods shown as one list row, always tagged as a present.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AwardsGoods extends BaseFullPresentGoods implements MultiItemEntity, Serializable {

    @Override
    public String getTag() {
        return CommonUtils.getString(R.string.present);
    }

    @Override
    public int getItemType() {
        // Row type 1102, which tells the list adapter to draw this as an award row.
        return IFullPresentType.IAdapterType.TYPE_AWARDS_GOODS;
    }
}
