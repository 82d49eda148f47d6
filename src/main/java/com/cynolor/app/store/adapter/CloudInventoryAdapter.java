/*
 * Shows cloud inventory rows with the series image and name, the stock text and four action
 * buttons whose taps go to the quick adapter's child click listener. Only the first stock entry
 * decides the stock shown and which buttons are enabled.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CloudInventoryAdapter extends BaseQuickAdapter<CloudInventory, BaseViewHolder> {

    public CloudInventoryAdapter() {
        super(R.layout.item_cloud_inventory);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudInventory item) {

        if (item.box_series != null) {
            Glide.with(mContext).load(item.box_series.img).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_name, item.box_series.series_name);
        }

        helper.addOnClickListener(R.id.tv_confirm)
                .addOnClickListener(R.id.tv_details)
                .addOnClickListener(R.id.tv_conversion)
                .addOnClickListener(R.id.tv_allocated);

        TextView tv_confirm = (TextView) helper.getView(R.id.tv_confirm);

        String unit = item.getUnit();
        // With no stock entries, the stock text shows 0 in the item's unit and confirm, conversion
        // and allocation are all disabled.
        if (CollectionUtil.isEmptyOrNull(item.box_stock_goods_v_o_s)) {
            helper.setText(R.id.tv_stock, mContext.getString(R.string.formatted_delivery_goods,
                    0, unit));
            tv_confirm.setEnabled(false);
            helper.getView(R.id.tv_conversion).setEnabled(false);
            helper.getView(R.id.tv_allocated).setEnabled(false);
        } else {
            // Positive stock enables confirm and lets the item's change and allocate flags decide
            // conversion and allocation. Zero or negative stock disables all three. For example,
            // stock 5 with can_change false leaves conversion disabled.
            if (item.box_stock_goods_v_o_s.get(0).stock_number > 0) {
                tv_confirm.setEnabled(true);
                helper.getView(R.id.tv_conversion).setEnabled(item.can_change);
                helper.getView(R.id.tv_allocated).setEnabled(item.can_allocate);
            } else {
                tv_confirm.setEnabled(false);
                helper.getView(R.id.tv_conversion).setEnabled(false);
                helper.getView(R.id.tv_allocated).setEnabled(false);
            }
            helper.setText(R.id.tv_stock, mContext.getString(R.string.formatted_delivery_goods,
                    item.box_stock_goods_v_o_s.get(0).stock_number, unit));
        }
    }
}
