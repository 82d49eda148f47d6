/*
 * Holds a single clean button that, when tapped, forwards to the IOnOrderSetter passed at
 * construction; the bound item and position are ignored.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;

public class OrderZoneViewHolder extends BaseShopViewHolder {

    @BindView(R.id.tv_clean)
    public TextView tv_clean;

    public OrderZoneViewHolder(View view, IOnOrderSetter setter) {
        super(view, setter);
    }

    @Override
    public void bindHolder(Context context, Object o, int position) {
        if (tv_clean != null) {
            // Each bind replaces any earlier listener; the setter is checked at click time, so a
            // null setter makes the tap do nothing.
            tv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnOrderSetter != null) {
                        iOnOrderSetter.onCleanForbid();
                    }
                }
            });
        }
    }
}
