/*
 * Fills each row of a promotion list from an Activity entity. The numeric type picks a localized
 * label for tv_type_name, the content text is shown or hidden, and the name goes into tv_name. The
 * BaseQuickAdapter base class inflates item_activity and calls convert once for each bound row.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Activity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActivityAdapter extends BaseQuickAdapter<Activity, BaseViewHolder> {

    public ActivityAdapter() {
        super(R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Activity promotion) {
        // Types 1 to 6 each map to one string resource. Any other value sets no text, so
        // tv_type_name keeps whatever text the view already has.
        switch (promotion.type) {
            case 1://预售
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_presell));
                break;
            case 2://打折
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_promotion));
                break;
            case 3://秒杀
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_seckill));
                break;
            case 4://折扣
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_discount));
                break;
            case 5://满减
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_money_off));
                break;
            case 6://满赠
                baseViewHolder.setText(R.id.tv_type_name, mContext.getString(R.string.activity_money_present));
                break;
        }
        // Both branches set visibility because row views are reused. A row that hid tv_content for
        // empty content must be shown again when it is rebound to an item that has content. Null
        // and "" both count as empty.
        if (TextUtils.isEmpty(promotion.content)) {
            baseViewHolder.itemView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        } else {
            baseViewHolder.itemView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_content,promotion.content);
        }
        baseViewHolder.setText(R.id.tv_name, promotion.name);
    }
}
