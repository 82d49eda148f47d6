/*
 * Quick adapter for inventory detail rows. Each row shows the trade name in the item's own color,
 * the goods name and the creation time. Trade types 11 and 12 can also show a counterpart's name
 * and phone, which come from the receiver fields and the allocation fields respectively.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @desc: 库存明细适配器
 * @fileName: InventoryDetailAdapter
 */
public class InventoryDetailAdapter extends BaseQuickAdapter<InventoryDetail.BoxStockDetailsBean, BaseViewHolder> {
    public InventoryDetailAdapter() {
        super(R.layout.item_inventory_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, InventoryDetail.BoxStockDetailsBean item) {
        // Both contact views are hidden and cleared first so that a recycled row does not keep the
        // previous item's name and phone.
        helper.setGone(R.id.tv_nickname, false);
        helper.setGone(R.id.tv_phone, false);
        helper.setText(R.id.tv_nickname, "");
        helper.setText(R.id.tv_phone, "");
        if (item.trade_type == 11) {//现金转货
            // The name and phone are shown only when the receiver name is non-empty; the phone is
            // not checked on its own.
            if (!TextUtils.isEmpty(item.recevice_user_name)) {
                helper.setGone(R.id.tv_nickname, true);
                helper.setGone(R.id.tv_phone, true);
                helper.setText(R.id.tv_nickname, item.recevice_user_name);
                helper.setText(R.id.tv_phone, item.recevice_mobile);
            }
        } else if (item.trade_type == 12) {//调拨库存
            // Here the allocation name decides visibility, in the same way that the receiver name
            // does for type 11.
            if (!TextUtils.isEmpty(item.allocate_user_name)) {
                helper.setGone(R.id.tv_nickname, true);
                helper.setGone(R.id.tv_phone, true);
                helper.setText(R.id.tv_nickname, item.allocate_user_name);
                helper.setText(R.id.tv_phone, item.allocate_mobile);
            }
        }
        helper.setText(R.id.tv_status, item.trade_name);
        helper.setTextColor(R.id.tv_status, item.getTextColor());
        helper.setText(R.id.tv_name, item.goods_name);
        // created_at is in seconds and is multiplied by 1000 for milliseconds; the L suffix makes
        // the product long, so an int seconds value above 2,147,483 cannot overflow.
        helper.setText(R.id.tv_date, TimeUtils.timestamp2FullStr(item.created_at * 1000L));
    }
}
