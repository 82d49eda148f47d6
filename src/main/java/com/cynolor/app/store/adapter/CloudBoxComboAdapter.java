/*
 * Lists box gift goods with a quantity stepper on each row and reports the total chosen quantity
 * across all rows. Binding sets the name, price, image and a stepper limited to 0 through 999.
 * Each change stores the new count on the item itself, refreshes the gift text and sums every
 * item's count into the callback set by setAction1. Because the counts live on the data items,
 * they are restored when a row is bound again.
 */
package com.cynolor.app.store.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CloudBoxComboAdapter extends BaseQuickAdapter<BoxGiftItem, BaseViewHolder> {

    /**
     * Receives the summed quantity of all items after each stepper change. It may be null, and
     * then the sum is not reported.
     */
    private Actions.Action1<Integer> action1;

    public void setAction1(Actions.Action1<Integer> action1) {
        this.action1 = action1;
    }

    public CloudBoxComboAdapter() {
        super(R.layout.item_cloud_box_combo);
    }


    @Override
    protected void convert(BaseViewHolder holder, BoxGiftItem item) {
        holder.setText(R.id.tv_name, item.goodsName);
        holder.setText(R.id.tv_price, mContext.getString(R.string.price_single, item.regionPrice));

        ImageView iv_goods_image = (ImageView) holder.itemView.findViewById(R.id.iv_goods_image);
        GlideUtils.loadImage(mContext, iv_goods_image, item.goodsImage, R.mipmap.default_logo);

        AddSubUtils addSub = (AddSubUtils) holder.getView(R.id.add_sub);
        addSub.setBuyMax(999);
        addSub.setBuyMin(0);
        EditText et_input = (EditText) addSub.findViewById(R.id.et_input);
        // A count of zero is drawn in the hint colour and any other count in black, both on bind
        // and on each change.
        et_input.setTextColor(mContext.getResources().getColor(item.num == 0 ? R.color.color_text_hint : R.color.black));
        addSub.setCurrentNumber(item.num)
                .setOnChangeValueListener((num, tag, status) -> {
                    if (num == 0) {
                        et_input.setTextColor(mContext.getResources().getColor(R.color.color_text_hint));
                    } else {
                        et_input.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                    item.num = num;
                    presentDataSetChanged(holder, item);
                    // The sum covers every item held by the adapter, not only the visible rows;
                    // for example, counts 2, 0 and 3 report 5.
                    int number = 0;
                    for (BoxGiftItem datum : getData()) {
                        number += datum.num;
                    }
                    if (action1 != null) {
                        action1.run(number);
                    }
                });
        presentDataSetChanged(holder, item);
    }

    /**
     * Hides the gift block when the item has no present goods. Otherwise it writes the gift prefix
     * followed by each gift remark, separated by newlines with none after the last one. For
     * example, remarks A and B give the prefix, then A, a newline and B.
     */
    private void presentDataSetChanged(BaseViewHolder holder, BoxGiftItem item) {
        StringBuffer sb = new StringBuffer();
        if (CollectionUtil.isEmptyOrNull(item.presentGoods)) {
            holder.setGone(R.id.ll_gift, false);
            return;
        }
        holder.setGone(R.id.ll_gift, true);
        sb.append("赠品：");
        int j = 0;
        int listSize = item.presentGoods.size();
        while (j < listSize) {
            sb.append(item.presentGoods.get(j).giveRemark);
            if (++j != listSize) {
                sb.append("\n");
            }
        }
        holder.setText(R.id.tv_gift_name, sb.toString());
    }
}
