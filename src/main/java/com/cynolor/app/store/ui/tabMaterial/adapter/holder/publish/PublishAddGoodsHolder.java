/*
 * Row holder for the add-goods entry in the publish list. It only inflates the
 * item_publish_add_goods layout from the base module, and binding does not change the view.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishAddGoodsBean;

/**
 * @desc 选择商品
 */
public class PublishAddGoodsHolder extends BaseNewViewHolder<PublishAddGoodsBean> {

    public PublishAddGoodsHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_add_goods);
    }


    @Override
    protected void convert(PublishAddGoodsBean item, int position) {

    }

}
