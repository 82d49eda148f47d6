/*
 * The holder's bind does nothing, so the item displays only what its layout defines.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeCategoryGoodMoreViewHolder extends BaseViewHolder<Goods> {
    public HomeCategoryGoodMoreViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Entity and position are ignored.
     */
    @Override
    public void bindHolder(final Context context, final Goods entity, final int position) {
    }
}
