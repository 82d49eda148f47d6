/*
 * Holds a row with nothing to fill in: bindHolder is empty, so the item view stays exactly as
 * inflated.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;

public class OrderDivideViewHolder extends BaseShopViewHolder {
    public OrderDivideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Object bean, int position) {

    }
}
