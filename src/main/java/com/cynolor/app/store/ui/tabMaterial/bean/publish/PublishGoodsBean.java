/*
 * Linked goods as a publish-form row; the Goods reference is fixed at construction, and the row
 * type is always Publish.TYPE_GOODS.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布 关联商品
 */
public class PublishGoodsBean implements MultiItemEntity {

    private Goods goods;

    public PublishGoodsBean(Goods goods) {
        this.goods = goods;
    }

    public Goods getGoods() {
        return goods;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Publish.TYPE_GOODS;
    }
}
