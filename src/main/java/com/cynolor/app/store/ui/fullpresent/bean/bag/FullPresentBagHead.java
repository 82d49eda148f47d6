/*
 * Head row of the present bag list, with a fixed name from the constructor, a mutable hasSelect
 * flag that defaults to false, and the bag-head view type for the multi-type adapter.
 */
package com.cynolor.app.store.ui.fullpresent.bean.bag;

import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @description 满赠头部: 阶梯提示文案, 是否已选赠品
 */
public class FullPresentBagHead implements MultiItemEntity {

    private String name;
    private boolean hasSelect;

    public FullPresentBagHead(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_BAG_HEAD;
    }
}
