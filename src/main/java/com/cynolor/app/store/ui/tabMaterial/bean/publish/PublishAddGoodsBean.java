/*
 * Data-free list entry whose only job is to report IMaterialType.Publish.TYPE_ADD_GOODS as its
 * multi-item type, so an adapter can pick its layout.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;

public class PublishAddGoodsBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return IMaterialType.Publish.TYPE_ADD_GOODS;
    }
}
