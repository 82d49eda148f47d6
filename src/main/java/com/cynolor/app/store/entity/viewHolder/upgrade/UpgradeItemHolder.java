/*
 * Holder that binds nothing: bindHolder ignores its arguments, so the item view always shows as
 * inflated.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;

public class UpgradeItemHolder extends BaseViewHolder<Object> {

    public UpgradeItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Object object, int position) {

    }
}
