/*
 * Lists product comments in adapter_product_comments rows. Each view holder is created with
 * whichever Type the adapter holds at that moment, whether Goods for the product detail page or
 * Evaluate for the review detail page.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseBsnlRecycleViewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.resp.goods.ProductComments;
import com.cynolor.app.store.entity.viewHolder.ProductCommentsViewHolder;

import java.util.List;

public class ProductCommentsAdapter extends BaseBsnlRecycleViewAdapter<ProductCommentsViewHolder, ProductComments> {

    public Type type;

    public enum Type {
        Goods,//商品详情页面
        Evaluate//商品评价详情页面
    }

    /**
     * Set this before any holders are created; a holder built earlier keeps the Type it was given.
     */
    public void setType(Type type) {
        this.type = type;

    }

    /**
     * A null or empty newData keeps the current list but still triggers a refresh.
     */
    public void setNewData(List<ProductComments> newData) {
        if (!CollectionUtil.isEmptyOrNull(newData)) {
            lists.clear();
            lists.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_product_comments;
    }

    @Override
    public ProductCommentsViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductCommentsViewHolder(getViewById(parent), type);
    }
}
