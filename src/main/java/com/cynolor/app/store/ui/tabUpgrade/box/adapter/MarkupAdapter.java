/*
 * Renders add-on goods rows where at most one row is selected at a time, and turns that selection
 * into a settlement request. The host reports the base goods count through setGoodsNum;
 * handleCbClick and handleSkuClick take a row position and then pick a single SKU directly, reuse
 * one remembered in mSkus, or open ProductSkuDialog before selecting the row. convert redraws each
 * row from selectPosition, and getSettlement reads the selected item's num together with the
 * adapter-wide skuCode.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.MarkupGoods;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MarkupAdapter extends BaseQuickAdapter<MarkupGoods, BaseViewHolder> {
    /**
     * Holds only the most recently chosen SKU, whichever row it came from; it is sent in
     * getSettlement.
     */
    private String skuCode = "";

    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;
    /**
     * Base goods count from setGoodsNum; handleCbClick uses it to decide whether add-ons are
     * allowed.
     */
    private int number;
    /**
     * SKU chosen per row, keyed by adapter position, so reselecting a row can reuse it without
     * reopening the dialog.
     */
    private SparseArray<Sku> mSkus = new SparseArray();

    public MarkupAdapter() {
        super(R.layout.adapter_markup);
    }

    public MarkupGoods getSelectItem() {
        return getItem(selectPosition);
    }

    /**
     * Toggles: passing the selected position clears the selection. Example: with 2 selected,
     * passing 5 selects 5 and redraws 2 and 5; passing 2 sets -1 and redraws 2.
     */
    public void setSelectPosition(int selectPosition) {
        int current = this.selectPosition;
        if (this.selectPosition == selectPosition) {
            this.selectPosition = -1;
        } else {
            this.selectPosition = selectPosition;
        }
        if (current >= 0) {
            notifyItemChanged(current);
        }
        notifyItemChanged(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkupGoods item) {
        int buyNum=item.num;
        // Unselected rows show a count of 0 but keep item.num, so a remembered count comes back if
        // the row is selected again.
        if (helper.getAdapterPosition() == selectPosition) {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_select_black);
        }else{
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_normal_black);
            buyNum=0;
        }
        helper.setText(R.id.tv_util, item.sku_desc);
        helper.setText(R.id.tv_price, mContext.getString(R.string.price_single, item.price));
        helper.setText(R.id.tv_name, item.name);
        ImageView view = helper.itemView.findViewById(R.id.iv_goods_image);
        BsnlGlideUtil.load2(mContext, view, item.image);

        AddSubUtils addsub = helper.getView(R.id.add_sub);
        setEnableView(helper);
        // Only the selected row's counter is enabled; changes write straight into item.num, which
        // getBuyNumber later reads.
        addsub
                .setAllEnable(helper.getAdapterPosition() == getSelectPosition())
                .setBuyMax(item.maxNum).setInventory(item.inventory).setLimitNum(item.limitNum)
                .setCurrentNumber(buyNum)
                .setOnChangeValueListener((value, extra1, extra2) -> {
                    item.num = value;
                });
        if (!TextUtils.isEmpty(item.limit_buy_tips)) {
            helper.setGone(R.id.tv_gift_name,true);
            helper.setText(R.id.tv_gift_name,item.limit_buy_tips);
        } else {
            helper.setGone(R.id.tv_gift_name,false);
        }
        // Status text is shown for every status except 3, where it is hidden.
        if (item.status!=3){
            helper.setGone(R.id.tv_status,true);
            helper.setText(R.id.tv_status,item.getStatus());
        }else {
            helper.setGone(R.id.tv_status,false);
        }
        helper.addOnClickListener(R.id.tv_util);
        helper.addOnClickListener(R.id.iv_select);
    }

    /**
     * The selected row gets a minimum buy count of 1 and unselected rows a minimum of 0, which
     * lets the 0 set in convert be shown.
     */
    private void setEnableView(BaseViewHolder helper) {
        boolean isEnable = helper.getAdapterPosition() == getSelectPosition();
        helper.setChecked(R.id.cb_select, isEnable);
        helper.getView(R.id.tv_name).setEnabled(isEnable);
        helper.getView(R.id.tv_util).setEnabled(isEnable);
        helper.getView(R.id.tv_price).setEnabled(isEnable);
        helper.getView(R.id.tv_price_unit).setEnabled(isEnable);
        helper.getView(R.id.tv_gift_name).setEnabled(isEnable);
        ((AddSubUtils) helper.getView(R.id.add_sub)).setEnable(isEnable);

        ((AddSubUtils) helper.getView(R.id.add_sub)).setBuyMin(isEnable ? 1 : 0);
    }

    public SettlementRequestBody getSettlement() {
        // With nothing selected there is no add-on to settle, and the caller gets null.
        if (getSelectPosition() == -1) {
            return null;
        }
        MarkupGoods box = getData().get(getSelectPosition());
        SettlementRequestBody requestBody = new SettlementRequestBody();
        requestBody.num = getBuyNumber();
        requestBody.goods_id = box.box_additional_id;
        requestBody.bonus_gift_id = box.bonus_gift_id;
        requestBody.goods_type = box.goods_type;
        requestBody.pack_type = box.pack_type;
        // from_type is fixed for every request built here.
        requestBody.from_type = 261;
        requestBody.sku_code = skuCode;
        return requestBody;
    }

    public int getBuyNumber() {
        // Returns 0 when nothing is selected or the position has no item.
        return selectPosition >= 0 && getItem(selectPosition) != null ? getItem(selectPosition).num : 0;
    }

    private void showSpecificationDialog(int position) {
        MarkupGoods goods = getItem(position);
        if (goods == null) {
            return;
        }
        final ProductSkuDialog dialog;
        dialog = new ProductSkuDialog(mContext, goods.image, goods.price, 1,
                goods.num > 0 ? goods.num : 1, true, goods.maxNum);
        dialog.setCallback((sku, num) -> {
            // The dialog's count is capped at maxNum and the user is told about the cap.
            if (num > goods.maxNum) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.toast_select_supper_limit));
                num = goods.maxNum;
            }
            mSkus.put(position, sku);
            skuCode = sku.sku_code;
            goods.inventory = sku.num;
            // An order_limit of zero or less is treated as no limit.
            goods.limitNum = sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE;
            goods.num = num;
            goods.sku_desc = sku.properties_name;
            // Choosing a SKU also selects the row; if it is already selected, only that row is
            // redrawn, because setSelectPosition would otherwise toggle it off.
            if (getSelectPosition() != position) {
                setSelectPosition(position);
            } else {
                notifyItemChanged(position);
            }
        });
        if (!CollectionUtil.isEmptyOrNull(goods.sku_list)) {
            dialog.setData(goods.sku_list);
            if (goods.sku_list.size() == 1) {
                dialog.updateSku();
            }
        } else {
            dialog.setData(new ArrayList<>());
        }
        // Restores this row's earlier SKU in the dialog, but only while some SKU code is set.
        if (!TextUtils.isEmpty(skuCode) && mSkus.get(position) != null) {
            dialog.setSelectSku(mSkus.get(position));
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(dialog1 -> {
        });
    }

    /**
     * Resets the selection and SKU code only; mSkus keeps its entries and no rows are redrawn
     * here.
     */
    public void clear() {
        skuCode = "";
        selectPosition = -1;
    }

    public void handleSkuClick(int position) {
        // Spec clicks open the dialog only on the selected row.
        if (getSelectPosition() != position) {
            return;
        }
        showSpecificationDialog(position);
    }

    public void handleCbClick(int position) {
        MarkupGoods item = getItem(position);
        if (item == null) {
            return;
        }
        //已购盒子或者加价购数量少于买区域标准不可选择
        int restrict = 0;
        Integer buy_num = item.buy_num;
        if (buy_num > 0) {
            // Integer division per step. Example: number 7, buy_num 3, additional_num 2 gives
            // 7/3=2, 2*3=6, 6*2=12, 12/3=4, so the row is allowed; number 2 gives 2/3=0, so it is
            // refused.
            restrict = number / buy_num * buy_num * item.additional_num / buy_num;
        } else {
            restrict = 0;
        }
        if (restrict <= 0) {
            ToastUtils.showShort(R.string.toast_incompatible_markup);
            return;
        }
        if (CollectionUtil.isEmptyOrNull(item.sku_list)) {
            return;
        }
        // Clicking the selected row deselects it.
        if (position == getSelectPosition()) {
            setSelectPosition(position);
        } else {
            // A row with one SKU is selected at once with that SKU and a count of 1.
            if (item.sku_list.size() == 1) {
                Sku sku = item.sku_list.get(0);
                skuCode = sku.sku_code;
                item.sku_desc = sku.properties_name;
                item.num = 1;
                item.limitNum = sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE;
                item.inventory = sku.num;
                setSelectPosition(position);
            } else if (mSkus.get(position) != null) {
                Sku sku = mSkus.get(position);
                skuCode = sku.sku_code;
                item.sku_desc = sku.properties_name;
                item.num = 1;
                item.limitNum = sku.order_limit > 0 ? sku.order_limit : Integer.MAX_VALUE;
                item.inventory = sku.num;
                setSelectPosition(position);
            } else {
                // With several SKUs and none remembered, selection happens only after the dialog
                // callback.
                showSpecificationDialog(position);
            }
        }
    }

    public void setGoodsNum(int number) {
        this.number=number;
    }
}
