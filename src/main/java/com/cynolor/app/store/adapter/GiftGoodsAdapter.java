/*
 * Shows selectable gift goods with a checkbox on each row, binding each Goods through
 * SkuItemSelectViewHolder together with the item count. Tapping the checkbox does not change the
 * item. Instead it passes the inverted selection to the registered ICheckListener, which decides
 * whether to update isSelect and refresh the list.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.SkuItemSelectViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GiftGoodsAdapter extends BaseRecycleViewAdapter<SkuItemSelectViewHolder, Goods> {

    /**
     * Package-visible listener. When it is null, a tap runs only the analytics click tracking.
     */
    ICheckListener iCheckListener;

    public void setiCheckListener(ICheckListener iCheckListener) {
        this.iCheckListener = iCheckListener;
    }

    @Override
    public SkuItemSelectViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_gift_goods, parent, false);
        return new SkuItemSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof SkuItemSelectViewHolder) {
            SkuItemSelectViewHolder skuHolder = (SkuItemSelectViewHolder) holder;
            skuHolder.bindHolder(context, lists.get(position), position, getItemCount());
            // The listener is replaced on every bind and uses the position captured at bind time,
            // so getItem(position) reads that index when the click happens.
            skuHolder.cb_select.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (iCheckListener != null) {
                        iCheckListener.onCheck(!getItem(position).isSelect, getItem(position), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface ICheckListener {
        void onCheck(boolean isSelect, Goods goods, int position);
    }
}
